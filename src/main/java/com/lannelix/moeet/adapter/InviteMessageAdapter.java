/*
 * Renders the list rows for friend requests, group applications, group invitations and
 * multi-device notices held as InviteMessage items. getView reuses a ViewHolder per row and picks
 * the name, avatar and message text from the reason string's format, the int returned by the
 * avatar call, and the message status. Rows with a pending status show agree and refuse buttons.
 * These run acceptInvite or refuseInvite, which make the chat SDK call on a background thread,
 * store the new status through InviteMessgeDao and update the row on the Activity's UI thread. The
 * delete button reports to the InviteActionListener set through setActionListener.
 */
package com.lannelix.moeet.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.GroupBean;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.BlackManBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.EMGroupUtils;
import com.lannelix.moeet.Utils.EMUserUtils;
import com.lannelix.moeet.Utils.GroupCallback;
import com.lannelix.moeet.Utils.UserCallback;
import com.lannelix.moeet.cache.UserCacheManager;
import com.lannelix.moeet.db.InviteMessgeDao;
import com.lannelix.moeet.domain.InviteMessage;

import java.util.List;

/**
 * 申请与通知adapter
 */
public class InviteMessageAdapter extends ArrayAdapter<InviteMessage> {
	/**
	 * Used to inflate rows, read resources and load images, and cast to Activity by acceptInvite
	 * and refuseInvite, so it must be an Activity.
	 */
	private Context context;
	/**
	 * Stores the new status of a message after it has been accepted or refused.
	 */
	private InviteMessgeDao messgeDao;
	/**
	 * Stays null until setActionListener is called, and the delete button calls it without a null
	 * check, so it must be set before any delete click.
	 */
	private InviteActionListener listener;
	private final List<GroupBean> groupBeans;

	public InviteMessageAdapter(Context context, int resource, List<InviteMessage> objects,List<GroupBean> groupBeans) {
		super(context, resource, objects);
		this.context = context;
		messgeDao = new InviteMessgeDao(context);
		this.groupBeans = groupBeans;
	}

	@Override
	@SuppressWarnings("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A new row inflates its layout and caches its child views in a holder kept as the view
		// tag. A recycled row reads the holder back instead of looking the views up again.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.em_row_invite_msg, null);
			holder.avatarView = convertView.findViewById(R.id.avatar);
			holder.nameView = convertView.findViewById(R.id.name);
			holder.messageView = convertView.findViewById(R.id.message);
			holder.agreeView = convertView.findViewById(R.id.agree_tv);
			holder.disagreeView = convertView.findViewById(R.id.disagree_tv);
			holder.deleteButton = convertView.findViewById(R.id.btnDelete);
			holder.swipeLayout = convertView.findViewById(R.id.swipe_layout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final InviteMessage msg = getItem(position);
		// Records which message the row shows now. The async group and user callbacks compare it
		// with the message they captured and drop their result if the row has since been rebound
		// to another item.
		holder.boundMsg = msg;
		if (msg != null) {
			// Buttons start hidden and are shown again only for pending statuses, so a recycled
			// row does not keep the buttons of an earlier item.
			holder.agreeView.setVisibility(View.GONE);
			holder.disagreeView.setVisibility(View.GONE);
			// Besides setting the avatar, the returned int picks the branches below. A value of 1
			// takes the user-nick path; any other value takes the group or user-lookup path.
			int isFriend = EaseUserUtils.setUserAvatar(getContext(), msg.getFrom(), holder.avatarView);
			// The delete handler is set again on every bind so it carries this row's current
			// position. It passes false to the listener when the avatar call returned 1, and true
			// otherwise.
			if (isFriend==1){
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onActionClick(false,position);
						holder.swipeLayout.quickClose();
					}
				});
			}else {
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onActionClick(true,position);
						holder.swipeLayout.quickClose();
					}
				});
			}
			// The reason is read as "messagemyNicknamenickmyavatarurl". For example,
			// "HimyNicknameBobmyavatarpic.png" splits into message "Hi", name "Bob" and image
			// "pic.png". If a part is missing, the index error is swallowed and the row keeps
			// whatever text it already had.
			if(msg.getReason()!=null && msg.getReason().contains("myNickname")){
				try {
					String[] split = msg.getReason().split("myNickname");
					String[] split2 = split[1].split("myavatar");
					holder.messageView.setText(split[0]);
					holder.nameView.setText(split2[0]);
					Glide.with(context).load(split2[1]).into(holder.avatarView);
				} catch (Exception e) {
				}
				// Opens the sender's profile with the sender id parsed as an int. A non-numeric
				// sender throws NumberFormatException on click.
				holder.avatarView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intent = new Intent(context, OtherDongTaiActivity.class);
						intent.putExtra("userId",Integer.parseInt(msg.getFrom()));
						context.startActivity(intent);
					}
				});

			}else {
				// An empty handler replaces any click handler left from a recycled row. It is
				// replaced again below when the avatar call returned 1.
				holder.avatarView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					}
				});
				holder.messageView.setText(msg.getReason());
				if (isFriend==1){
					EaseUserUtils.setUserNick(msg.getFrom(), holder.nameView);
					holder.avatarView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Intent intent = new Intent(context, OtherDongTaiActivity.class);
							intent.putExtra("userId",Integer.parseInt(msg.getFrom()));
							context.startActivity(intent);
						}
					});

				}else {
					// The stored group name is shown first. The group's avatar and name then
					// arrive asynchronously and overwrite it.
					holder.nameView.setText(msg.getGroupName());
					new EMGroupUtils().getGroupAvatar(msg.getGroupId(), new GroupCallback() {
						@Override
						public void setGroupBean(com.lannelix.moeet.Bean.GroupBean bean) {
							if (bean != null && holder.boundMsg == msg) {
								Glide.with(context).load(bean.getAvatar()).into(holder.avatarView);
								// Only a group invitation with no reason text gets its name and
								// message rebuilt from the fetched group and the inviter's
								// nickname.
								if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION
										&& TextUtils.isEmpty(msg.getReason())) {

									holder.nameView.setText(bean.getName());
									holder.messageView.setText(EaseUserUtils.getUserInfo(msg.getGroupInviter()).getNickname() + " "
											+context.getResources().getString(R.string.invite_join_group)+ bean.getName());
								}
							}
						}
					});
				}
			}

			// These status checks run after the text set above and override the message for
			// accepted and refused requests.
			if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED) {
				holder.agreeView.setVisibility(View.GONE);
				holder.disagreeView.setVisibility(View.GONE);
				holder.messageView.setText(context.getResources().getString(R.string.Has_agreed_to_your_friend_request));
			} else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEREFUSED) {
				holder.agreeView.setVisibility(View.GONE);
				holder.disagreeView.setVisibility(View.GONE);
				holder.messageView.setText("已拒绝你的好友请求");
			} else{
				// Only these three pending statuses show the agree and refuse buttons and bind
				// their handlers. Every other status goes to the switch below.
				if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED || msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED ||
						msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
					holder.agreeView.setVisibility(View.VISIBLE);
					holder.disagreeView.setVisibility(View.VISIBLE);
					if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
						// Only a null reason gets the default text. An empty reason keeps the
						// empty message set earlier.
						if (msg.getReason() == null) {
							// 如果没留言信息，则显示以下信息
							holder.messageView.setText(context.getResources().getString(R.string.Request_to_add_you_as_a_friend));
						}
					} else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED){
						if (isFriend==1){
							EaseUserUtils.setUserNick(msg.getFrom(), holder.nameView);
							// Builds "nick + apply text + group name" and colours the nick and the
							// group name. With nick "Ann", an apply text of 5 chars and group
							// "Cats", the spans cover 0–3 and 8–12. The offsets come from whatever
							// text nameView holds at this moment.
							SpannableString spannableString = new SpannableString(holder.nameView.getText() +context.getResources().getString(R.string.Apply_to_the_group_of)+ msg.getGroupName());
							ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#711fff"));
							ForegroundColorSpan yellowSpan2 = new ForegroundColorSpan(Color.parseColor("#711fff"));
							spannableString.setSpan(yellowSpan, 0, holder.nameView.getText().length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							spannableString.setSpan(yellowSpan2, ((holder.nameView.getText() + context.getResources().getString(R.string.Apply_to_the_group_of))).length(),
									((holder.nameView.getText() +context.getResources().getString(R.string.Apply_to_the_group_of)+ msg.getGroupName())).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							holder.nameView.setText(spannableString);
							if (TextUtils.isEmpty(msg.getReason())) {
								holder.messageView.setText(context.getResources().getString(R.string.Apply_to_the_group_of) + msg.getGroupName());
							}
						}else {
							// Fetches the applicant asynchronously and builds the same coloured
							// text once the user arrives, but only if the row still shows this
							// message.
							new EMUserUtils().getUserAvatar(msg.getFrom(), new UserCallback() {
								@Override
								public void setUser(BlackManBean bean) {
									if (bean!=null && holder.boundMsg == msg){
										holder.nameView.setText(bean.getNick_name());
										SpannableString spannableString = new SpannableString(holder.nameView.getText() +context.getResources().getString(R.string.Apply_to_the_group_of)+ msg.getGroupName());
										ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#711fff"));
										ForegroundColorSpan yellowSpan2 = new ForegroundColorSpan(Color.parseColor("#711fff"));
										spannableString.setSpan(yellowSpan, 0, holder.nameView.getText().length(),
												Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										spannableString.setSpan(yellowSpan2, ((holder.nameView.getText() + context.getResources().getString(R.string.Apply_to_the_group_of))).length(),
												((holder.nameView.getText() + context.getResources().getString(R.string.Apply_to_the_group_of) + msg.getGroupName())).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
										holder.nameView.setText(spannableString);
										if (TextUtils.isEmpty(msg.getReason())) {
											holder.messageView.setText(context.getResources().getString(R.string.Apply_to_the_group_of) + msg.getGroupName());
										}
									}
								}
							});
						}


					} else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
						TextUtils.isEmpty(msg.getReason());
					}

					// The handlers capture this bind's message and the holder's two buttons, which
					// the accept and refuse methods hide when they succeed.
					holder.agreeView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							acceptInvite(holder.agreeView, holder.disagreeView, msg);
						}
					});

					holder.disagreeView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							refuseInvite(holder.agreeView, holder.disagreeView, msg);
						}
					});
				}else{
					// Maps each settled or multi-device status to its message text. Statuses not
					// listed fall to default and leave statusText empty, which clears the message.
					String statusText = "";
					final String acceptFormat = context.getResources().getString(R.string.accept_join_group);
					final String refuseFormat = context.getResources().getString(R.string.refuse_join_group);
					switch (msg.getStatus()) {
						case AGREED:
							statusText = context.getResources().getString(R.string.Has_agreed_to);
							break;
						case REFUSED:
							statusText = context.getResources().getString(R.string.Has_refused_to);
							break;

							// 群邀请被接受
						case GROUPINVITATION_ACCEPTED:
							// Uses the inviter's cached nickname only while the cache entry exists
							// and has not expired. Otherwise the format gets an empty string in
							// its place.
							if (UserCacheManager.notExistedOrExpired(msg.getGroupInviter())) {
								statusText = String.format(acceptFormat, "");
							} else {
								statusText = String.format(acceptFormat, UserCacheManager.get(msg.getGroupInviter()).getNickName());
							}
							break;

							// 群邀请被拒绝
						case GROUPINVITATION_DECLINED:
							if (UserCacheManager.notExistedOrExpired(msg.getGroupInviter())) {
								statusText = String.format(refuseFormat, "");
							} else {
								statusText = String.format(refuseFormat, UserCacheManager.get(msg.getGroupInviter()).getNickName());
							}
							break;
						case MULTI_DEVICE_CONTACT_ADD:
							statusText = String.format(context.getResources().getString(R.string.multi_device_contact_add), msg.getFrom());
							break;
						case MULTI_DEVICE_CONTACT_BAN:
							statusText = String.format(context.getResources().getString(R.string.multi_device_contact_ban), msg.getFrom());
							break;
						case MULTI_DEVICE_CONTACT_ALLOW:
							statusText = String.format(context.getResources().getString(R.string.multi_device_contact_allow), msg.getFrom());
							break;
						case MULTI_DEVICE_CONTACT_ACCEPT:
							statusText = String.format(context.getResources().getString(R.string.multi_device_contact_accept), msg.getFrom());
							break;
						case MULTI_DEVICE_CONTACT_DECLINE:
							statusText = String.format(context.getResources().getString(R.string.multi_device_contact_decline), msg.getFrom());
							break;
						case MULTI_DEVICE_GROUP_CREATE:
							statusText = context.getResources().getString(R.string.multi_device_group_create);
							break;
						case MULTI_DEVICE_GROUP_DESTROY:
							statusText = "群聊已经被解散";
							break;
						case MULTI_DEVICE_GROUP_JOIN:
							statusText = context.getResources().getString(R.string.multi_device_group_join);
							break;
						case MULTI_DEVICE_GROUP_LEAVE:
							statusText = context.getResources().getString(R.string.multi_device_group_leave);
							break;
						case MULTI_DEVICE_GROUP_APPLY:
							statusText = context.getResources().getString(R.string.multi_device_group_apply);
							break;
						case MULTI_DEVICE_GROUP_APPLY_ACCEPT:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_apply_accept), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_APPLY_DECLINE:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_apply_decline), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_INVITE:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_invite), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_INVITE_ACCEPT:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_invite_accept), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_INVITE_DECLINE:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_invite_decline), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_KICK:
							statusText = "您被群主移出群聊";
							break;
						case MULTI_DEVICE_GROUP_BAN:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_ban), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_ALLOW:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_allow), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_BLOCK:
							statusText = context.getResources().getString(R.string.multi_device_group_block);
							break;
						case MULTI_DEVICE_GROUP_UNBLOCK:
							statusText = context.getResources().getString(R.string.multi_device_group_unblock);
							break;
						case MULTI_DEVICE_GROUP_ASSIGN_OWNER:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_assign_owner), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_ADD_ADMIN:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_add_admin), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_REMOVE_ADMIN:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_remove_admin), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_ADD_MUTE:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_add_mute), msg.getGroupInviter());
							break;
						case MULTI_DEVICE_GROUP_REMOVE_MUTE:
							statusText = String.format(context.getResources().getString(R.string.multi_device_group_remove_mute), msg.getGroupInviter());
							break;
						default:
							break;
					}
					// Replaces any message text set earlier in this bind.
					holder.messageView.setText(statusText);
				}}}
		return convertView;
	}


	/**
	 * 同意好友请求或者群申请
	 */
	private void acceptInvite(final TextView agreeView, final TextView disagreeView, final InviteMessage invite) {
		// The progress dialog cannot be dismissed by an outside touch, so it stays up until the
		// background work reports back.
		final ProgressDialog pd = new ProgressDialog(context);
		String progressText = context.getResources().getString(R.string.Are_agree_with);
		final String agreedText = context.getResources().getString(R.string.Has_agreed_to);
		final String failureText = context.getResources().getString(R.string.Agree_with_failure);
		pd.setMessage(progressText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				// 调用sdk的同意方法
				try {
					// Picks the SDK call by pending status: a contact invitation, a group
					// application, or a group invitation. Any other status makes no SDK call but
					// is still marked AGREED.
					if (invite.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED){
                        EMClient.getInstance().contactManager().acceptInvitation(invite.getFrom());
                    }else if (invite.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED){
                        EMClient.getInstance().groupManager().acceptApplication(invite.getFrom(), invite.getGroupId());
                    }else if (invite.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION){
                        EMClient.getInstance().groupManager().acceptInvitation(invite.getGroupId(), invite.getGroupInviter());
                    }
					// The status changes only if the SDK call did not throw. It is stored as the
					// enum's ordinal, so reordering the InviteMessageStatus constants would change
					// the meaning of stored rows.
					invite.setStatus(InviteMessage.InviteMessageStatus.AGREED);
					// 更新db
					ContentValues values = new ContentValues();
					values.put("status", invite.getStatus().ordinal());
					messgeDao.updateMessage(invite.getId(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// INVISIBLE rather than GONE keeps the space the buttons took in the
							// row.
							disagreeView.setVisibility(View.INVISIBLE);
							agreeView.setVisibility(View.INVISIBLE);
						}
					});
				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(context, failureText + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});

				}
			}
		}).start();
	}

	/**
	 * 拒绝好友请求或者群申请
	 */
	private void refuseInvite(final TextView agreeView, final TextView disagreeView, final InviteMessage invite) {
		// Mirrors acceptInvite with the decline calls and the REFUSED status.
		final ProgressDialog pd = new ProgressDialog(context);
		String progressText = context.getResources().getString(R.string.Are_refuse_with);
		final String refusedText = context.getResources().getString(R.string.Has_refused_to);
		final String failureText = context.getResources().getString(R.string.Refuse_with_failure);
		pd.setMessage(progressText);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				// 调用sdk的拒绝方法
				try {
					if (invite.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED){
                        EMClient.getInstance().contactManager().declineInvitation(invite.getFrom());
                    }else if (invite.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED){
                        // The SDK decline calls are passed an empty string as their reason.
                        EMClient.getInstance().groupManager().declineApplication(invite.getFrom(), invite.getGroupId(),"");
                    }else if (invite.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION){
                        EMClient.getInstance().groupManager().declineInvitation(invite.getGroupId(),invite.getGroupInviter(),"");
                    }
					// Stored as an ordinal, as in acceptInvite, and only reached when the decline
					// call did not throw.
					invite.setStatus(InviteMessage.InviteMessageStatus.REFUSED);
					// 更新db
					ContentValues values = new ContentValues();
					values.put("status", invite.getStatus().ordinal());
					messgeDao.updateMessage(invite.getId(), values);
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							agreeView.setVisibility(View.INVISIBLE);
							disagreeView.setVisibility(View.INVISIBLE);
						}
					});

				} catch (final Exception e) {
					((Activity) context).runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// Unlike acceptInvite, the failure toast here uses the short duration.
							Toast.makeText(context, failureText + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});

				}
			}
		}).start();
	}

	/**
	 * Caches a row's child views plus the message last bound to it. It is kept as the row view's
	 * tag.
	 */
	private static class ViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView messageView;
		TextView agreeView;
		TextView disagreeView;
		Button deleteButton;
		SwipeMenuLayout swipeLayout;
		InviteMessage boundMsg;
	}

    /**
     * Receives delete clicks. showDeleteConfirm is false when the row's avatar call returned 1 and
     * true otherwise, and position is the row's adapter position.
     */
    public interface InviteActionListener{
        void onActionClick(boolean showDeleteConfirm , int position);
    }
    public void setActionListener(InviteActionListener listener) {
        this.listener = listener;
    }
}
