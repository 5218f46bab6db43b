/*
 * Lists the members of a chat group with the owner pinned at the top, and lets the owner remove
 * other members. onCreate reads the session and the member ids from the intent and asks the
 * presenter for their profiles; setblackInfo receives them, reorders them and refreshes a
 * RecyclerView whose adapter holds the same list instance as the members field. Removal runs the
 * Hyphenate group call on a worker thread and updates the shared list on the UI thread only when
 * that call returns without an exception. The first id in the "ids" extra is treated as the owner:
 * it is moved to row 0, and row 0 gets the owner styling.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.presenter.BlackListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupAllMembersActivity extends CustomTitleBarActivity implements MoeetContracts.DesignUploadView {


    /**
     * Passed to the adapter as its items list, so additions here and removals made by the adapter
     * affect both.
     */
    private List<BlackManBean> members;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView memberList;
    private GroupMembersAdapter adapter;
    private String loginId;
    private String token;
    /**
     * Ids from the "ids" extra; index 0 is the member moved to the top of the list and shown with
     * the owner label.
     */
    private ArrayList<String> memberIds;
    private String groupId;
    private int selectedPosition = -1;
    /**
     * Page counter that setblackInfo steps back when an empty result arrives for a page above 1.
     */
    private int pageIndex = 1;
    /**
     * Created during field initialization on the main thread, so runnables posted to it run on the
     * UI thread.
     */
    private Handler handler = new Handler();

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignCommentPresenter createPresenter() {
        return new BlackListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_fragment);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        memberIds = getIntent().getStringArrayListExtra("ids");
        groupId =getIntent().getStringExtra("groupid");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A stored but empty loginid stops setup here; a missing one falls back to "0" and setup
        // continues.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }

        // loginId must be numeric because the request below passes it through Integer.parseInt,
        // and the ids go as ArrayList.toString(), for example "[12, 34]".
        initViews23();

        ((MoeetContracts.DesignCommentPresenter) presenter).getUsersInfo(Integer.parseInt(loginId), token, memberIds.toString());
        members = new ArrayList<>();
        adapter = new GroupMembersAdapter(this, members);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        memberList.setLayoutManager(layoutManager);
        memberList.setAdapter(adapter);
        // Pull-to-refresh and load-more are both turned off; the whole member list comes from the
        // single request above.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initViews23() {
        memberList = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);

    }

    @Override
    public void setblackInfo(List data) {

        if (data != null && data.size() > 0) {
            // New profiles are appended, then the whole list is reversed and the owner moved to
            // index 0. Example: data [A, B, C] where B's user_id equals ids[0] becomes [C, B, A]
            // after the reverse and [B, C, A] after the move.
            members.addAll(data);
            Collections.reverse(members);
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getUser_id().equals(memberIds.get(0))) {
                    BlackManBean mBlackManBean = members.get(i);
                    // Removing at i and inserting at 0 shifts the earlier entries right by one, so
                    // the element at i+1 is still the next one checked.
                    members.remove(i);
                    members.add(0, mBlackManBean);
                }
            }
        } else {
            // An empty or null result for a page above 1 steps the page back and turns load-more
            // off.
            if (pageIndex > 1) {
                pageIndex--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // The member count in the title is set only here, so a removal made from a row's delete
        // action does not change it.
        setTitleText("群聊成员(" + members.size() + ")");
        adapter.notifyDataSetChanged();

        // finishRefresh and finishLoadMore are posted to the main thread's queue rather than
        // called inline.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Removes by position, ignoring any position at or past the end of the list.
     */
    @Override
    public void setRemoveSucess(int position) {
        if (null != members && members.size() > position) {
            members.remove(position);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Adapter over the list it is given, which here is the activity's members field; every row
     * inflates item_groupmember.
     */
    private class GroupMembersAdapter extends RecyclerView.Adapter {
        private final Context context;
        private final List<BlackManBean> items;

        public GroupMembersAdapter(Context context, List<BlackManBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public GroupMemberViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_groupmember, parent, false);
            GroupMemberViewHolder viewHolder = new GroupMemberViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((GroupMemberViewHolder) viewHolder, position);
        }


        public void bindItem(GroupMemberViewHolder holder, final int position) {
            // The current user counts as the owner when the first item's user_id equals loginId;
            // then every row except row 0 shows the delete label, otherwise none does. Swiping is
            // disabled in every branch, so removal goes only through deleteTextView.
            if (items.get(0).getUser_id().equals(loginId)) {
                if (position != 0) {
                    holder.deleteTextView.setVisibility(View.VISIBLE);
                    holder.swipeLayout.setSwipeEnable(false);
                } else {
                    holder.deleteTextView.setVisibility(View.GONE);
                    holder.swipeLayout.setSwipeEnable(false);
                }
            } else {
                holder.deleteTextView.setVisibility(View.GONE);
                holder.swipeLayout.setSwipeEnable(false);
            }
            // Row 0 is styled as the owner, with the owner label visible and a border 4 wide in
            // the zise colour, against 2 wide in dbdbdb for every other row.
            if (position == 0) {
                holder.ownerTextView.setVisibility(View.VISIBLE);
                holder.avatarView.setBorderColor(getResources().getColor(R.color.zise));
                holder.avatarView.setBorderWidth(4);
            } else {
                holder.avatarView.setBorderColor(getResources().getColor(R.color.dbdbdb));
                holder.avatarView.setBorderWidth(2);
                holder.ownerTextView.setVisibility(View.GONE);
            }
            Glide.with(context).load(items.get(position).getAvatar()).into(holder.avatarView);
            holder.idView.setText("ID : " + items.get(position).getUnique_id());
            final BlackManBean member = items.get(position);
            holder.deleteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // removeUserFromGroup blocks, so it runs on a new thread, while the loading
                    // dialog is shown and dismissed through runOnUiThread because view changes
                    // must happen on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //将该成员移出群聊
                            boolean removed = false;
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showLoadingDialog("");
                                    }
                                });
                                EMClient.getInstance().groupManager().removeUserFromGroup(groupId, member.getUser_id()); //需异步处理
                                removed = true;
                            } catch (HyphenateException e) {
                                // 失败时同样在finally中收尾
                            } finally {
                                // This runs even when removal throws; the row is dropped from
                                // the local list only when the server removal worked.
                                final boolean success = removed;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        // The member was captured when the row was bound, so
                                        // it is removed by identity rather than by position.
                                        if (success) {
                                            items.remove(member);
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                            }

                        }
                    }).start();
                }
            });
            // An empty alias falls back to the nick name.
            if (StringUtils.isEmpty(items.get(position).getAlias())) {
                holder.nameView.setText(items.get(position).getNick_name());
            } else {
                holder.nameView.setText(items.get(position).getAlias());
            }

            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupAllMembersActivity.this, OtherDongTaiActivity.class);
                    // user_id must parse as an int here, because it is sent to the profile screen
                    // as an integer "userId" extra.
                    intent.putExtra("userId", Integer.parseInt(items.get(position).getUser_id()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class GroupMemberViewHolder extends RecyclerView.ViewHolder {

            private CircleImageView avatarView;
            private TextView nameView;
            private TextView idView;
            private Button deleteButton;
            private SwipeMenuLayout swipeLayout;
            private TextView ownerTextView;
            private TextView deleteTextView;

            public GroupMemberViewHolder(View itemView) {
                super(itemView);

                avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
                nameView = (TextView) itemView.findViewById(R.id.name);
                idView = (TextView) itemView.findViewById(R.id.message);
                deleteButton = (Button) itemView.findViewById(R.id.btnDelete);
                swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.swipe_layout);
                ownerTextView = (TextView) itemView.findViewById(R.id.qunzhu_tv);
                deleteTextView = (TextView) itemView.findViewById(R.id.shanchu_tv);

            }
        }
    }


}
