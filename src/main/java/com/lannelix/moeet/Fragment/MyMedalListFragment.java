/*
 * Shows a grid of medal entries whose data and display mode are pushed in by the owner through
 * setMedals and setType. In mode 2 each cell loads the user's avatar and puts the medal image into
 * the frame view; in any other mode it shows the medal image alone. Tapping a cell makes it the
 * single selected entry, redraws the grid and reports the mode and position to the registered
 * OnMedalSelectListener. The fragment and its adapter share one list object, so updates must
 * change that list in place.
 */
package com.lannelix.moeet.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.event.ChengJiuEvent;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyMedalListFragment extends BaseFragment implements MoeetContracts.ShopView {

    private View rootView;
    private OnMedalSelectListener listener;
    /**
     * The same list object is handed to MedalAdapter; setMedals refills it in place so the adapter
     * keeps seeing the current data.
     */
    private List<MedalBean.HeadTagListBean> medals;
    private MedalAdapter adapter;

    private GridView gridView;
    private String token, loginId, avatar;
    private int type;// 2 框

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.fragment_mingpai, container, false);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        // The avatar is read once here and used by every cell in mode 2.
        avatar = SPUtils.getInstance("UserInfo").getString("avatar");
        gridView = rootView.findViewById(R.id.gridview);

        medals = new ArrayList<>();
        // The adapter keeps this exact list reference; reassigning medals later would leave the
        // adapter reading the old list.
        adapter = new MedalAdapter(medals, getContext());
        gridView.setAdapter(adapter);


        return rootView;
    }

    public class MedalAdapter extends BaseAdapter {

        private final List<MedalBean.HeadTagListBean> medals;
        private final Context context;

        public MedalAdapter(List<MedalBean.HeadTagListBean> medals, Context context) {
            this.medals = medals;
            this.context = context;
        }

        @Override
        public int getCount() {
            return medals.size();
        }

        @Override
        public Object getItem(int position) {
            return medals.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call but is replaced by the tagged one whenever a
            // recycled view arrives.
            MedalViewHolder holder = new MedalViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_medal, parent, false);
                holder.nameView = convertView.findViewById(R.id.text);
                holder.imageView = convertView.findViewById(R.id.image);
                holder.frameView = convertView.findViewById(R.id.xiangkuang_iv);
                holder.lockView = convertView.findViewById(R.id.wu_iv);
                holder.avatarView = convertView.findViewById(R.id.avatar_iv);
                holder.containerLayout = convertView.findViewById(R.id.medal_rl);
                convertView.setTag(holder);
            } else {
                holder = (MedalViewHolder) convertView.getTag();
            }
            // The mode is read at draw time, so a setType call takes effect on the next redraw.
            if (type == 2) {
                if (!StringUtils.isEmpty(avatar)) {
                    Glide.with(context).load(avatar).into(holder.avatarView);
                }

                holder.imageView.setVisibility(View.INVISIBLE);
                // Images load only when the URL is non-empty.
                if (!StringUtils.isEmpty(medals.get(position).getImage())) {
                    Glide.with(context).load(medals.get(position).getImage()).into(holder.frameView);
                }

            } else {
                holder.avatarView.setVisibility(View.INVISIBLE);
                holder.frameView.setVisibility(View.INVISIBLE);
                if (!StringUtils.isEmpty(medals.get(position).getImage())) {
                    Glide.with(context).load(medals.get(position).getImage()).into(holder.imageView);
                }
            }
            // The lock overlay shows for every medal whose is_have is not exactly 1.
            if (medals.get(position).getIs_have() == 1) {
                holder.lockView.setVisibility(View.GONE);
            } else {
                holder.lockView.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText(medals.get(position).getName());

            // Selected cells get the highlighted background and all others the normal one; this is
            // set on every call because the view may be recycled.
            if (medals.get(position).isSelect()) {
                holder.containerLayout.setBackgroundResource(R.mipmap.xunzhangguan_mokuai_h);
            } else {
                holder.containerLayout.setBackgroundResource(R.mipmap.xunzhangguan_mokuai_n);
            }

            // A new listener is attached on each call so that it captures this call's position.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting this one leaves exactly one medal
                    // selected after a tap. For example, tapping position 3 while 1 is selected
                    // leaves only 3 set and reports (type, 3).
                    for (int i = 0; i < medals.size(); i++) {
                        medals.get(i).setSelect(false);
                    }
                    medals.get(position).setSelect(true);
                    if (listener != null) {
                        listener.onMedalSelected(type, position);
                    }
                    // Redraws the grid so the old and new selection backgrounds change together.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class MedalViewHolder {
            private TextView nameView;
            private ImageView imageView;
            private ImageView frameView;
            private ImageView lockView;
            private ImageView avatarView;
            private RelativeLayout containerLayout;
        }
    }

    /**
     * Refreshes the token and id from storage on the main thread after a login change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent message) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChengJiuEvent message) {

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    /**
     * Replaces the list contents in place and redraws. The adapter is created in onCreateView, so
     * call this only after the view exists; the argument must not be null.
     */
    public void setMedals(ArrayList<MedalBean.HeadTagListBean> headTagListBeans) {
        medals.clear();
        medals.addAll(headTagListBeans);
        adapter.notifyDataSetChanged();
    }

    /**
     * Mode 2 switches cells to the avatar-and-frame display; any other value, including the
     * default 0, shows the medal image alone.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Callback for taps, receiving the current mode and the tapped position.
     */
    public interface OnMedalSelectListener{
        void onMedalSelected(int type, int position);
    }

    /**
     * The listener may be left null; taps then still update the selection but report nothing.
     */
    public void setListener(OnMedalSelectListener listener) {
        this.listener = listener;
    }
}
