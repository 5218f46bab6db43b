/*
 * Renders chat SDK groups as em_row_group rows showing the group name, a blocked-messages icon and
 * an avatar. Names come from the EMGroup list held by the ArrayAdapter, while avatars come from a
 * second GroupBean list matched by position, so both lists must be in the same order for a row to
 * get the right picture. The row count follows only the EMGroup list. Failures while reading the
 * blocked state or the avatar are caught and ignored, and the row still returns with what was set.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lannelix.moeet.Bean.GroupBean;
import com.lannelix.moeet.R;

import java.util.List;

public class GroupListAdapter extends ArrayAdapter<EMGroup> {

    private String newGroupText;
    private String addPublicGroupText;

    private LayoutInflater inflater;
    private final List<GroupBean> groups;
    private final Context context;

    /**
     * The resource id goes to the superclass, but getView always inflates em_row_group regardless
     * of it.
     */
    public GroupListAdapter(Context context, int resource, List<EMGroup> objects, List<GroupBean> groups) {
        super(context, resource, objects);

        inflater = LayoutInflater.from(context);
        newGroupText = context.getResources().getString(R.string.The_new_group_chat);
        addPublicGroupText = context.getResources().getString(R.string.add_public_group_chat);
        this.groups = groups;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.em_row_group, parent, false);
        }

        ((TextView) convertView.findViewById(R.id.name)).setText(getItem(position).getGroupName());
        try {
            // The blocked state is read from the SDK's group manager at bind time; if that lookup
            // throws, the icon keeps whatever visibility the recycled row last had.
            if (EMClient.getInstance().groupManager().getGroup(getItem(position).getGroupId()).isMsgBlocked()) {
                ((ImageView) convertView.findViewById(R.id.pingbi_iv)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) convertView.findViewById(R.id.pingbi_iv)).setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        try {
            // Indexes the groups list by position. A shorter list throws and is swallowed, so the
            // row is left with the placeholder a new row shows.
            ((ImageView) convertView.findViewById(R.id.avatar)).setImageResource(R.drawable.placeholder_image);
            if (!StringUtils.isEmpty(groups.get(position).getAvatar())) {
                Glide.with(context).load(groups.get(position).getAvatar()).into(((ImageView) convertView.findViewById(R.id.avatar)));
            }
        } catch (Exception e) {

        }
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

}
