/*
 * Backs a selectable contact list: each row shows a contact's alias or nickname, avatar and ID
 * from EaseUserUtils, and tapping a row toggles the contact's select flag and its checkbox
 * drawable. Two lists are kept: contacts, the list object passed to the ArrayAdapter superclass
 * and refilled in place by the filter, and contactsCopy, a snapshot of every contact that searches
 * run over and that an empty query restores. notifyDataSetChanged refreshes the snapshot except
 * while the filter publishes, so filtered results never replace the full list.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.EMLog;
import com.lannelix.moeet.R;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends ArrayAdapter {

    private final Context context;
	/**
	 * Same list object given to super, so clearing and refilling it in publishResults changes what
	 * the ArrayAdapter shows.
	 */
	List<EaseUser> contacts;
	/**
	 * Full snapshot of all contacts; filled in the constructor and refreshed by
	 * notifyDataSetChanged only while isFiltering is false.
	 */
	List<EaseUser> contactsCopy;
	/**
	 * Row layout from the constructor; 0 makes getView fall back to item_at_guanzhu.
	 */
	private int layoutRes;
	private ContactFilter filter;
	/**
	 * True only around publishResults' call to notifyDataSetChanged, which then skips copying the
	 * filtered subset into contactsCopy.
	 */
	private boolean isFiltering;
	
	private LayoutInflater inflater;
	
	public ContactAdapter(Context context, int resource, List<EaseUser> objects) {
		super(context, resource, objects);
		this.context = context;
		this.layoutRes = resource;
		this.contacts = objects;
		contactsCopy = new ArrayList<EaseUser>();
		contactsCopy.addAll(objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ContactViewHolder holder;
		View rowView = convertView;
		// Child views are looked up only for a freshly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ContactViewHolder();
			if(layoutRes == 0){
				rowView = inflater.inflate(R.layout.item_at_guanzhu, parent, false);
			}else{
				rowView = inflater.inflate(layoutRes, null);
			}
			
			holder.avatarIv = (ImageView) rowView.findViewById(R.id.avatar);
			holder.nameTv = (TextView) rowView.findViewById(R.id.name);
			holder.nicknameTv = (TextView) rowView.findViewById(R.id.name2);
			holder.idTv = (TextView) rowView.findViewById(R.id.id);
			holder.checkBox = (CheckBox) rowView.findViewById(R.id.checkbox);
			holder.itemLayout = (LinearLayout) rowView.findViewById(R.id.ll);
			rowView.setTag(holder);
		} else {
			holder = (ContactViewHolder) rowView.getTag();
		}
        holder.idTv.setVisibility(View.VISIBLE);


		EaseUser contact = getContact(position);
		if(contact == null)
			Log.d("ContactAdapter",position+"");
		String username = contact.getUsername();
		// A non-empty alias fills the main name slot with the nickname in parentheses beside it;
		// otherwise the nick goes in the name slot and the second text is cleared so a recycled
		// row drops an old nickname.
		if(EaseUserUtils.getUserInfo(username)!=null && EaseUserUtils.getUserInfo(username).getAlias()!=null && EaseUserUtils.getUserInfo(username).getAlias().length()>0){
			holder.nicknameTv.setText("("+EaseUserUtils.getUserInfo(username).getNickname()+")");
			holder.nameTv.setText(EaseUserUtils.getUserInfo(username).getAlias());
		}else{
			holder.nicknameTv.setText("");
			EaseUserUtils.setUserNick(username, holder.nameTv);
		}
		EaseUserUtils.setUserAvatar(getContext(), username, holder.avatarIv);

		EaseUserUtils.setUserUNCID(username, holder.idTv);

        final ContactViewHolder captured = holder;

        // The drawable follows the contact's select flag on every bind, since a recycled row may
        // still show another contact's state.
        if(contact.isSelect()){
			holder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_selected);
		}else{
			holder.checkBox.setBackgroundResource(R.drawable.sdsm_ic_default);
		}
		// The listener is replaced on each bind, so a recycled row toggles only the contact it now
		// shows; the flag lives on the EaseUser and so survives scrolling and filtering.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(contact.isSelect()){
					contact.setSelect(false);
					captured.checkBox.setBackgroundResource(R.drawable.sdsm_ic_default);
				}else{
					contact.setSelect(true);
					captured.checkBox.setBackgroundResource(R.drawable.sdsm_ic_selected);
				}
			}
		});

		return rowView;
	}

	private static class ContactViewHolder {
		private ImageView avatarIv;
		private TextView nameTv;
		private TextView nicknameTv;
		private TextView idTv;
		private CheckBox checkBox;
		private LinearLayout itemLayout;
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	public EaseUser getContact(int position) {
		return (EaseUser) super.getItem(position);
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}
	
	@Override
	public Filter getFilter(){
		// Created once over the adapter's displayed list; later calls return the same filter.
		if(filter == null){
			filter = new ContactFilter(contacts);
		}
		return filter;
	}
	
	@Override
	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
		
		// Skipped during publishing, otherwise contactsCopy would shrink to the filtered subset
		// and an empty query could no longer bring hidden contacts back.
		if(!isFiltering){
			contactsCopy.clear();
			contactsCopy.addAll(contacts);
		}
	}
	
	protected class ContactFilter extends Filter{
		
		List<EaseUser> contacts = null;
		
		public ContactFilter(List<EaseUser> src){
			this.contacts = src;
		}
		
		@Override
		protected synchronized FilterResults performFiltering(CharSequence constraint) {
			
			FilterResults results = new FilterResults();
			List<EaseUser> filterList = new ArrayList<EaseUser>();
			
			if(contacts == null){
				contacts = new ArrayList<EaseUser>();
			}
			

			EMLog.d("ContactAdapter", "contacts original size: " + contacts.size());
			EMLog.d("ContactAdapter", "contacts copy size: " + contactsCopy.size());

			//performing filtering when input is not empty
			if(constraint != null && constraint.length() != 0){
				
				// If the list has shrunk below the snapshot, e.g. 3 shown out of 10 after an
				// earlier search, the new query searches all 10 so it can find contacts the last
				// one hid.
				if(contactsCopy.size() > contacts.size()){
					contacts = contactsCopy;
				}
				
				// check if contact contains the query text
				String queryText = constraint.toString();
				int count = contacts.size();
				for (int i = 0; i < count; i++) {
					EaseUser contact = contacts.get(i);
					// The username is passed as the lookup key; getUserInfo returning null
					// would throw.
					String username = contact.getUsername();
					String nickname = EaseUserUtils.getUserInfo(username).getNickname();
					String remark = EaseUserUtils.getUserInfo(username).getAlias();
					// A contact matching both fields is added once, since the alias test sits in
					// the else branch.
					if(nickname.contains(queryText)){
						filterList.add(contact);
					}
					else if(remark != null && remark.contains(queryText)){
						filterList.add(contact);
					}
				}
				
				results.values = filterList;
				results.count = filterList.size();
				
			}else{
				results.values = contactsCopy;
				results.count = contactsCopy.size();
			}
			EMLog.d("ContactAdapter", "contacts filter results size: " + results.count);
			return results;
		}

		@Override
		protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread and refills the outer contacts list; when results.values is
			// contactsCopy only contacts is cleared, so the snapshot stays intact.
			ContactAdapter.this.contacts.clear();
			ContactAdapter.this.contacts.addAll((List<EaseUser>)results.values);
			EMLog.d("ContactAdapter", "publish contacts filter results size: " + results.count);
			
			// With matches, isFiltering shields the snapshot during notifyDataSetChanged; with
			// none, the list is invalidated and the snapshot is not touched.
			if(results.count > 0){
				isFiltering = true;
				ContactAdapter.this.notifyDataSetChanged();
				isFiltering = false;
			}else{
				ContactAdapter.this.notifyDataSetInvalidated();
			}
			
		}
		
	}
	
	
}
