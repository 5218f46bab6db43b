/*
 * Lists Emojicon values as text cells from the emojicon_item layout, with the final position
 * turned into a delete key. The two view types tell the hosting list to recycle delete and emoji
 * cells separately, so a convertView handed to an emoji position always carries an
 * EmojiconViewHolder tag.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.emojicon.Emojicon;

import java.util.List;

public class EmojiconAdapter extends ArrayAdapter<Emojicon> {

    public EmojiconAdapter(Context context, List<Emojicon> objects) {
        super(context, R.layout.emojicon_item, objects);
    }
    
    
    
    @Override
    public int getViewTypeCount() {
        // 2 different types of View
        return 2;
    }
    
    @Override
    public int getItemViewType(int position) {
        // the last position is the delete key
        return position == getCount() - 1 ? 0 : 1;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The delete cell is inflated fresh on every call and never reads its item, so with 21
        // items position 20 shows the delete layout whatever Emojicon sits there.
        if (getItemViewType(position) == 0) {
            return View.inflate(getContext(), R.layout.emojicon_delete_item, null);
        }
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.emojicon_item, null);
            EmojiconViewHolder viewHolder = new EmojiconViewHolder();
            viewHolder.emojiText = (TextView) convertView.findViewById(R.id.emojicon_icon);
            convertView.setTag(viewHolder);
        }
        Emojicon emojicon = getItem(position);
        ((EmojiconViewHolder) convertView.getTag()).emojiText.setText(emojicon.getEmoji());
        return convertView;
    }
    
    class EmojiconViewHolder {
        TextView emojiText;
    }
    
}
