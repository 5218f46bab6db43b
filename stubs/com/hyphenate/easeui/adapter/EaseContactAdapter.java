// Stand-in for the EaseUI kit's contact list adapter: an avatar and the nickname per user. With a
// row layout given, its "avatar" and "name" views are used; with none, the row is built in code.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.List;

/**
 * EaseUI's contact adapter also implements SectionIndexer, shows a letter header above each group
 * of users and offers a search filter; this stub has none of these and shows only the avatar and
 * the nickname.
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> {
    private final int resource;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : newRow(parent);
        Holder holder = (Holder) row.getTag();
        EaseUser user = getItem(position);
        EaseUserUtils.setUserAvatar(getContext(), user.getUsername(), holder.avatar);
        holder.name.setText(user.getNickname());
        return row;
    }

    private View newRow(ViewGroup parent) {
        Context context = getContext();
        View row;
        ImageView avatar;
        TextView name;
        if (resource != 0) {
            row = LayoutInflater.from(context).inflate(resource, parent, false);
            avatar = (ImageView) row.findViewById(context.getResources().getIdentifier("avatar", "id", context.getPackageName()));
            name = (TextView) row.findViewById(context.getResources().getIdentifier("name", "id", context.getPackageName()));
        } else {
            LinearLayout layout = new LinearLayout(context);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            avatar = new ImageView(context);
            name = new TextView(context);
            layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
            layout.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            row = layout;
        }
        Holder holder = new Holder();
        holder.avatar = avatar;
        holder.name = name;
        row.setTag(holder);
        return row;
    }

    private static class Holder {
        ImageView avatar;
        TextView name;
    }
}
