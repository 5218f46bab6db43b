/*
 * A chat input bar view that inflates its own layout and switches between a "more" row, a
 * press-to-talk panel and a container holding two emoji menus. Click and touch listeners share the
 * visibility of more_ll, speak_ll, biaoqing_all_ll and frame_id, and set the voice and emoji icons
 * to match. The voice and emoji panels open through runnables posted on a handler, which
 * onBackPressed can cancel before they run. init(List) must run after construction and before the
 * menu1_iv or menu2_iv buttons are tapped, because those listeners use both emoji menus. User
 * actions leave the view through ChatInputMenuListener and ChatBottomListener.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.domain.EmojiconExampleGroupData;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;

import java.util.ArrayList;
import java.util.List;

public class EaseChatInputMenu2 extends LinearLayout {
	private Context context;
	/**
	 * Created with the no-argument constructor, so it posts to the looper of the thread that
	 * builds the view, which is the UI thread for an inflated widget.
	 */
	private Handler handler = new Handler();
    private LinearLayout more_ll;
    private ImageView more_iv;
    protected LayoutInflater layoutInflater;
    private LinearLayout voice_ll,biaoqing_ll;
    private ImageView voice_iv, biaoqing_iv;
    private EditText edit_et;
    private LinearLayout speak_ll;
    private ImageView speaking_iv;
    private TextView speaking_tv;
    private LinearLayout tupian_ll;
    private TextView send_tv;
    private FrameLayout frame_id;

    public EaseChatInputMenu2(Context context) {
		super(context);
		init(context, null);
	}

    public EaseChatInputMenu2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

    public EaseChatInputMenu2(Context context, AttributeSet attrs, int defStyle) {
		// Delegates to the two-argument constructor so that init runs exactly once.
		this(context, attrs);
	}

    private EaseEmojiconMenu emojiconMenu;
    private EaseEmojiconMenu emojiconMenu2;
    private ImageView menu1_iv, menu2_iv;
    FrameLayout emojiconMenuContainer;
    FrameLayout primaryMenuContainer;
    private FrameLayout biaoqing_all_ll;

    private void init(Context context, AttributeSet attrs) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);

		// Inflates directly into this LinearLayout, so every findViewById below searches the
		// inflated children.
		layoutInflater.inflate(R.layout.ease_widget_chat_input_menu2, this);
        edit_et = (EditText)findViewById(R.id.edit_et);
        send_tv = (TextView)findViewById(R.id.send_tv);
        speaking_tv = (TextView)findViewById(R.id.speaking_tv);

        voice_ll = (LinearLayout)findViewById(R.id.voice_ll);
        voice_iv = (ImageView)findViewById(R.id.voice_iv);
        more_iv = (ImageView)findViewById(R.id.more_iv);
        biaoqing_ll = (LinearLayout)findViewById(R.id.biaoqing_ll);
        tupian_ll = (LinearLayout) findViewById(R.id.tupian_ll);
        speak_ll = (LinearLayout)findViewById(R.id.speak_ll);
        more_ll = (LinearLayout)findViewById(R.id.more_ll);
        biaoqing_all_ll = (FrameLayout)findViewById(R.id.emojicon_menu_container);
        biaoqing_iv = (ImageView)findViewById(R.id.biaoqing_iv);
        speaking_iv = (ImageView)findViewById(R.id.speaking_iv);
        menu1_iv = (ImageView) findViewById(R.id.menu1_iv);
        frame_id = (FrameLayout)findViewById(R.id.frame_id);
        menu2_iv = (ImageView) findViewById(R.id.menu2_iv);
        // Tapping the text field closes the shared panel frame and resets both icons to their
        // normal state. It leaves more_ll as it is.
        edit_et.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                frame_id.setVisibility(GONE);
                voice_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_n);
                biaoqing_iv.setImageResource(R.drawable.liaotian_gongneng_biaoqing_n);
            }
        });
        more_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 0 is View.VISIBLE. When the "more" row is open, this branch closes it and also
                // hides the talk and emoji panels. Otherwise only the row is opened, and the other
                // panels are not touched.
                if(more_ll.getVisibility()==0){
                    more_ll.setVisibility(GONE);
                    more_iv.setImageResource(R.drawable.liaotian_shurukuang_gengduo_shouqi);
                    speak_ll.setVisibility(GONE);
                    frame_id.setVisibility(GONE);
                    biaoqing_all_ll.setVisibility(GONE);
                    biaoqing_iv.setImageResource(R.drawable.liaotian_gongneng_biaoqing_n);
                    voice_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_n);
                }else {
                    more_ll.setVisibility(VISIBLE);
                    more_iv.setImageResource(R.drawable.liaotian_shurukuang_gengduo_zhankai);
                }
            }
        });
        // ACTION_UP restores the idle look. Every other action, such as DOWN, MOVE or CANCEL,
        // shows the speaking label and icon.
        speaking_iv.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    speaking_tv.setVisibility(INVISIBLE);
                    speaking_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_chushi);
                 }else {
                    speaking_tv.setVisibility(VISIBLE);
                    speaking_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_zhengzaishuohua);
                }
                // The listener's return value decides whether this view keeps getting the rest of
                // the gesture. Without a listener it returns false, so after ACTION_DOWN no
                // further events for that press reach this view.
                if (listener != null) {
                    return listener.onPressToSpeakBtnTouch(view, motionEvent);
                }
                return false;
            }
        });
         // Shows the press-to-talk panel inside frame_id and hides the emoji container. runable2
         // does the reverse, so only one of the two panels is visible after either one runs.
         runable = new Runnable() {
            @Override
            public void run() {
                speak_ll.setVisibility(VISIBLE);
                frame_id.setVisibility(VISIBLE);
                biaoqing_all_ll.setVisibility(GONE);
            }
        };
         runable2 = new Runnable() {
            @Override
            public void run() {
                speak_ll.setVisibility(GONE);
                biaoqing_all_ll.setVisibility(VISIBLE);
                frame_id.setVisibility(VISIBLE);
            }
        };
        voice_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                voice_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_h);
                biaoqing_iv.setImageResource(R.drawable.liaotian_gongneng_biaoqing_n);
                // The switch runs 100 ms later, after this handler and chatBottomListener.onclick
                // have returned. onBackPressed can still cancel it within that window.
                handler.postDelayed(runable,100);
                if(chatBottomListener!=null){
                    chatBottomListener.onclick();
                }
            }
        });
        biaoqing_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the voice button, this one notifies chatBottomListener before it changes
                // the icons and posts the delayed switch.
                if(chatBottomListener!=null){
                    chatBottomListener.onclick();
                }
                voice_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_n);
                biaoqing_iv.setImageResource(R.drawable.liaotian_gongneng_biaoqing_h);
                handler.postDelayed(runable2,100);
             }
        });
        tupian_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture action closes every panel at once, with no delay. It then notifies
                // chatBottomListener first and the input listener second.
                voice_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_n);
                biaoqing_iv.setImageResource(R.drawable.liaotian_gongneng_biaoqing_n);
                speak_ll.setVisibility(GONE);
                biaoqing_all_ll.setVisibility(GONE);
                frame_id.setVisibility(GONE);
                if(chatBottomListener!=null){
                    chatBottomListener.onclick();
                }
                if(listener!=null){
                    listener.onSendPic();
                    }
            }
        });
        send_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any non-empty text is sent, including text that is only whitespace; for example,
                // "  " has length 2. The field is cleared only when a listener is set, so the text
                // stays in place if no one receives it.
                if(edit_et.getText().toString().length()>0){
                    if(listener!=null){
                        listener.onSendMessage(edit_et.getText().toString());
                        edit_et.setText("");
                    }
                }
            }
        });
        // menu1_iv and menu2_iv act as tabs: each shows one emoji menu and hides the other, so
        // exactly one menu is visible.
        menu1_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiconMenu.setVisibility(VISIBLE);
                emojiconMenu2.setVisibility(GONE);
            }
        });
        menu2_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiconMenu.setVisibility(GONE);
                emojiconMenu2.setVisibility(VISIBLE);

            }
        });

	}

    /**
     * HIDE_NOT_ALWAYS closes the keyboard unless it was opened with a forced show. The view only
     * supplies the window token.
     */
    public static void hideSoftKeyboard(Context context, View v) {
        InputMethodManager im = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private Runnable runable, runable2;
    /**
     * Guards init(List) against a second call, which would add the same menu views to
     * biaoqing_all_ll again.
     */
    private boolean inited;

	/**
	 * init view 
	 */
	public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
		if (inited) {
			return;
		}
		if(emojiconMenu==null) {
		    emojiconMenu = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu,null);
            // On the first call both menus are null, so this block fills the list. The second null
            // check then finds it non-null, and both menus receive the same list instance.
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
                emojiconGroupList.add(EmojiconExampleGroupData.getData());
            }
            emojiconMenu.init(emojiconGroupList);
        }
        if(this.emojiconMenu2==null) {
            this.emojiconMenu2 = (EaseEmojiconMenu) layoutInflater.inflate(R.layout.ease_layout_emojicon_menu,null);
            if (emojiconGroupList == null) {
                emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
                emojiconGroupList.add(EmojiconExampleGroupData.getData());
            }
            emojiconMenu2.init(emojiconGroupList);
        }
        // Both menus share one container. The second is hidden so that the first is the visible
        // tab, matching what menu1_iv selects.
        biaoqing_all_ll.addView(emojiconMenu);
        biaoqing_all_ll.addView(emojiconMenu2);
        emojiconMenu2.setVisibility(View.GONE);
		// Must come after both menus exist, since it attaches a listener to each.
		processChatMenu();
		inited = true;
	}

	/**
	 * init view 
	 */
	public void init() {
		init(null);
	}

	public void setEmojiData(EaseEmojiconGroupEntity emojiconGroupEntity){
	}

	/**
	 * Returns only the first emoji menu, and null until init has run.
	 */
	public EaseEmojiconMenuBase getEmojiconMenu(){
		return emojiconMenu;
	}

	public EaseChatPrimaryMenuBase getPrimaryMenu(){
		return null;
	}

	public EaseChatExtendMenu getExtendMenu(){
		return null;
	}

	protected void toggleMore() {
		
	}

	protected void toggleEmojicon() {

	}

	protected void processChatMenu() {

		// Only big expressions are forwarded, to onBigExpressionClicked, and only when an input
		// listener is set. The second menu is wired the same way.
		emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
			
			@Override
			public void onExpressionClicked(EaseEmojicon emojicon) {
				if(emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION){
					emojicon.getEmojiText();
				}else{
					if(listener != null){
						listener.onBigExpressionClicked(emojicon);
					}
				}
			}

			@Override
			public void onDeleteImageClicked() {

			}
		});
        emojiconMenu2.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                if(emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION){
                    emojicon.getEmojiText();
                }else{
                    if(listener != null){
                        listener.onBigExpressionClicked(emojicon);
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {

            }
        });
	}

	public void setCustomPrimaryMenu(EaseChatPrimaryMenuBase primaryMenu) {

	}

	public void setCustomEmojiconMenu(EaseEmojiconMenuBase customEmojiconMenu) {

	}

	/**
	 * Inserts at the selection start without replacing any selected range, so selected text stays
	 * and the new text goes before it.
	 */
	public void insertText(String text) {
		int start = edit_et.getSelectionStart();
		Editable editable = edit_et.getEditableText();
		editable.insert(start, text);
	}
	
	/**
	 * hide extend menu
	 */
	public void hideExtendMenuContainer() {
		// Resets both icons and hides the talk panel, emoji container and frame. more_ll keeps its
		// current visibility.
		voice_iv.setImageResource(R.drawable.liaotian_gongneng_yuyin_n);
		biaoqing_iv.setImageResource(R.drawable.liaotian_gongneng_biaoqing_n);
        speak_ll.setVisibility(GONE);
        biaoqing_all_ll.setVisibility(GONE);
        frame_id.setVisibility(GONE);
	}

	/**
	 * cancel pending panel switches
	 * @return always true
	 */
	public boolean onBackPressed(){
        // Removing both callbacks covers a pending switch from either the voice or the emoji
        // button. Panels that are already visible stay visible; hideExtendMenuContainer hides
        // them.
        try {
            handler.removeCallbacks(runable2);
            handler.removeCallbacks(runable);
        }catch (Exception e){

        }
        return true;
	}

	public void registerExtendMenuItem(int itemStrRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener){

	}
	public void registerExtendMenuItem(String itemStrRes, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener){

	}

	/**
	 * Receives send, picture, big-expression and press-to-talk events; every use here checks it
	 * for null first.
	 */
	private ChatInputMenuListener listener;
    private ChatBottomListener chatBottomListener;

	/**
	 * Replaces any earlier listener; passing null turns these callbacks off.
	 */
	public void setChatInputMenuListener(ChatInputMenuListener listener){
		this.listener = listener;
	}

	/**
	 * Only one bottom listener is kept; a later call replaces the earlier one.
	 */
	public void setOnBottomClickListener(ChatBottomListener listener){
		chatBottomListener = listener;
	}

	/**
	 * onSendMessage is called from send_tv, onBigExpressionClicked from either emoji menu,
	 * onSendPic from tupian_ll, and onPressToSpeakBtnTouch from every touch on speaking_iv.
	 */
	public interface ChatInputMenuListener {
		void onSendMessage(String content);
		void onBigExpressionClicked(EaseEmojicon emojicon);
		void onSendPic();
		void onTyping(CharSequence s, int start, int before, int count);
		boolean onPressToSpeakBtnTouch(View v, MotionEvent event);
	}

    /**
     * onclick fires when voice_ll, biaoqing_ll or tupian_ll is clicked, each time before the panel
     * switch takes effect.
     */
    public interface ChatBottomListener {
        void onclick();
    }
	/**
	 * Gives callers the live input field, whose text send_tv reads and insertText edits.
	 */
	public EditText getEditText() {
		return edit_et;
	}
}
