/*
 * Shows UserDesignBean entries in girls_pictures_layout cells, where the last position is always
 * an unlock slot and every other cell is either an empty placeholder or a design drawn from its
 * image plus a background read from its JSON source. getView binds through a cached
 * DesignViewHolder and registers this adapter as click listener on each design cell's two text
 * views; onClick forwards those taps to the DesignActionListener. refreshItemById rebinds only the
 * visible cell whose entry has a given id.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.UserDesignBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.NameToId;
import com.squareup.picasso.Picasso;

import java.util.List;

public class UserDesignAdapter extends BaseAdapter implements View.OnClickListener {
    private final List<UserDesignBean> designs;
    private final Context context;
    private DesignActionListener listener;

    public UserDesignAdapter(List<UserDesignBean> designs, Context context, DesignActionListener listener) {
        this.designs = designs;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return designs.size();
    }

    @Override
    public Object getItem(int position) {
        return designs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DesignViewHolder viewHolder = new DesignViewHolder();
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.girls_pictures_layout, null);
            viewHolder.pictureView = (ImageView) convertView.findViewById(R.id.select_girls_picture);
            viewHolder.girlsImageView = (ImageView) convertView.findViewById(R.id.girls_iv);
            viewHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_girls_rl);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.select_girls_tv);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.select_girls_tv2);
            viewHolder.masterIcon = (ImageView) convertView.findViewById(R.id.zhuxingxiang);
            viewHolder.unlockLayout = (LinearLayout) convertView.findViewById(R.id.jiesuo_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DesignViewHolder) convertView.getTag();
        }
        // the last cell is the unlock slot
        if (position == designs.size() - 1) {
            // Hiding the overlays and clearing the design image undoes what a recycled design cell
            // left behind; a cell that last showed a master design loses its icon here.
            viewHolder.masterIcon.setVisibility(View.GONE);
            viewHolder.unlockLayout.setVisibility(View.VISIBLE);
            viewHolder.girlsImageView.setImageResource(0);
            viewHolder.pictureView.setImageResource(R.color.e9ecf0);
            viewHolder.girlsImageView.setVisibility(View.GONE);
        } else {
            viewHolder.unlockLayout.setVisibility(View.GONE);
            // An is_used of 0 marks an unused slot: the placeholder replaces the picture, the
            // design layer is hidden and cleared, and the selection overlay is made invisible so a
            // recycled selected cell does not stay highlighted.
            if (designs.get(position).getIs_used() == 0) {
                // Passing the view's current drawable as placeholder keeps the old picture on
                // screen until Picasso delivers the new one instead of flashing empty.
                Picasso.get().load(R.mipmap.xingxiangku_zhanweitu).placeholder(viewHolder.pictureView.getDrawable()).into(viewHolder.pictureView);
                viewHolder.masterIcon.setVisibility(View.GONE);
                viewHolder.girlsImageView.setVisibility(View.GONE);
                viewHolder.girlsImageView.setImageResource(0);
                viewHolder.selectLayout.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.girlsImageView.setVisibility(View.VISIBLE);
                Picasso.get().load(designs.get(position).getImage()).placeholder(viewHolder.girlsImageView.getDrawable()).into(viewHolder.girlsImageView);

                String source = designs.get(position).getSource();
                UserPictureBody userPictureBody = null;
                try {
                    // Gson returns null for a null or empty source and throws on malformed JSON;
                    // both cases leave userPictureBody null.
                    userPictureBody = new Gson().fromJson(source, UserPictureBody.class);
                } catch (Exception e) {
                    Log.d("source", "source格式不正确");
                }
                if (userPictureBody == null) {
                    // Returning here skips the background, master icon, click listeners and
                    // selection overlay, so those keep whatever the recycled cell last showed.
                    return convertView;
                }
                String beijingName = "";
                if (userPictureBody.getBeijingse() != null) {
                    beijingName = userPictureBody.getBeijingse().getImage();
                }
                if (StringUtils.isEmpty(beijingName)) {
                    Picasso.get().load(R.mipmap.b_beijingse_0024).placeholder(viewHolder.pictureView.getDrawable()).into(viewHolder.pictureView);
                } else {
                    try {
                        // The background name is tried in order: a value starting with http is
                        // fetched by Glide, a name NameToId maps to a nonzero resource id is set
                        // directly, and anything else is parsed as a Uri with b_beijingse_0024
                        // shown if that load fails.
                        if (beijingName.startsWith("http")) {
                            Glide.with(context).load(beijingName).into(viewHolder.pictureView);
                        } else if (NameToId.toId(beijingName) != 0) {
                            viewHolder.pictureView.setImageResource(NameToId.toId(beijingName));
                        } else {
                            Glide.with(context).load(Uri.parse(beijingName)).apply(RequestOptions.errorOf(R.mipmap.b_beijingse_0024)).into(viewHolder.pictureView);
                        }
                    } catch (Exception e) {

                    }
                }
                // is_master is a string flag; only the exact value 1 shows the master icon, and
                // null counts as not master.
                if (designs.get(position).getIs_master() != null && designs.get(position).getIs_master().equals("1")) {
                    viewHolder.masterIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.masterIcon.setVisibility(View.GONE);
                }
                viewHolder.titleText.setOnClickListener(this);
                viewHolder.subtitleText.setOnClickListener(this);
                if (designs.get(position).isSelected()) {
                    viewHolder.selectLayout.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Neither branch reports which cell was tapped, and a null listener makes the tap a no-op.
        if (v.getId() == R.id.select_girls_tv) {
            if (listener != null) {
                listener.onPictureClick();
            }
        }
        if (v.getId() == R.id.select_girls_tv2) {
            if (listener != null) {
                listener.onUnlockClick();
            }
        }
    }

    public interface DesignActionListener {
        void onPictureClick();

        void onUnlockClick();
    }

    /**
     * Only positions from the first to the last visible one are searched, and the child index is
     * the position minus the first visible one; with positions 6 to 14 on screen and a match at 8,
     * child 2 is rebound through getView. An empty id matches nothing, and the search stops at the
     * first match.
     */
    public void refreshItemById(GridView grid, String id) {
        if (grid != null) {
            int fristVisible = grid.getFirstVisiblePosition();
            int lastVisible = grid.getLastVisiblePosition();
            for (int i = fristVisible; i <= lastVisible; i++) {
                if (!StringUtils.isEmpty(id) && id.equals(((UserDesignBean) grid.getItemAtPosition(i)).getId())) {
                    View view = grid.getChildAt(i - fristVisible);
                    getView(i, view, grid);
                    break;
                }
            }
        }
    }

    class DesignViewHolder {
        private ImageView pictureView;
        private ImageView girlsImageView;
        private RelativeLayout selectLayout;
        private TextView titleText;
        private TextView subtitleText;
        private ImageView masterIcon;
        private LinearLayout unlockLayout;
    }

}
