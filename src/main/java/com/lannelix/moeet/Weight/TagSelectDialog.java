/*
 * Lets the user pick tags from a grid of text views and reports the picks as a comma-separated
 * string of 1-based positions. The constructor makes the dialog non-cancelable, collects the tag
 * views row by row from the button container, and wires each one to toggle its look and rebuild
 * the selection list. The confirm text shows the count and, once at least one tag is picked,
 * passes the joined positions to the listener from setTagSelectListener. The back icon logs the
 * user out and opens the login screen unless setBackClickListener replaced it, and setStep(2)
 * switches the header and button text.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.PlatformLoginUtils;

import java.io.File;
import java.util.ArrayList;

public class TagSelectDialog extends Dialog implements DialogInterface
{
    private int step = -1;
    private View rootView;
    private TextView titleText;
    private TextView subtitleText;
    private TextView confirmText;
    private LinearLayout buttonContainer;
    /**
     * Every tag view in row order; a tag's index here plus one is the value reported for it.
     */
    private ArrayList<View> tagViews;
    /**
     * Rebuilt from scratch on each tap, so it matches the tags' selected states in row order.
     */
    private ArrayList<String> selectedTags;
    private TagSelectListener listener;
    private ImageView backIcon;

    public TagSelectDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void initView(Context context)
    {
        // The back key and outside taps cannot close the dialog; only the back icon handler or the
        // caller dismisses it.
        setCancelable(false);
        rootView = View.inflate(context, R.layout.app_dialog_selectbq_layout, null);

        setContentView(rootView);

        buttonContainer = (LinearLayout) rootView.findViewById(R.id.button_ll);
        backIcon = (ImageView) rootView.findViewById(R.id.fanhui_iv);
        titleText = (TextView) rootView.findViewById(R.id.title_tv);
        subtitleText = (TextView) rootView.findViewById(R.id.title_tv2);
        confirmText = (TextView) rootView.findViewById(R.id.ok_tv);
        selectedTags = new ArrayList<>();
        tagViews = new ArrayList<>();

        // The container must hold at least seven LinearLayout rows whose children are all
        // TextViews, or a cast fails or a missing row from getChildAt throws.
        for (int i = 0; i < 7; ++i)
        {
            LinearLayout line = (LinearLayout) buttonContainer.getChildAt(i);

            for (int j = 0; j < line.getChildCount(); ++j)
            {
                final TextView tag = (TextView) line.getChildAt(j);
                tagViews.add(tag);
                tag.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The selected flag is the only per-tag state; text colour and background
                        // follow it.
                        if (tag.isSelected())
                        {
                            tag.setSelected(false);
                            tag.setTextColor(getContext().getResources().getColor(R.color.a6d7387));
                            tag.setBackgroundResource(R.mipmap.zhuangbanleixing_biaoqian_n);
                        } else
                        {
                            tag.setSelected(true);
                            tag.setTextColor(getContext().getResources().getColor(R.color.white));
                            tag.setBackgroundResource(R.mipmap.zhuangbanleixing_biaoqian_h);
                        }

                        // Example: with the first and third tags selected, the list becomes
                        // "1","3" and the label reports 2 selected.
                        selectedTags.clear();
                        for (int k = 0; k < tagViews.size(); ++k)
                        {
                            TextView item = (TextView) tagViews.get(k);
                            if (item.isSelected())
                            {
                                selectedTags.add(k + 1 + "");
                            }
                        }

                        // The total of 16 in the label is fixed text.
                        confirmText.setText("已选" + selectedTags.size() + "/16， " + "下一步");
                    }
                });
            }
        }

        confirmText.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // With nothing selected, a toast asks the user to choose a type and the listener
                // is not called.
                if (selectedTags.size() > 0)
                {
                    String select = "";

                    // Joins with a trailing comma that is then cut off: "1","3" gives "1,3," and
                    // is passed on as "1,3".
                    for (int i = 0; i < selectedTags.size(); ++i)
                    {
                        select = select + (String) selectedTags.get(i) + ",";
                    }

                    // The listener has to be set before the user confirms, since it is called
                    // without a null check.
                    listener.onTagsSelected(select.substring(0, select.length() - 1));

                } else
                {
                    ToastUtils.showShort("请选择类型");
                }
            }
        });

        backIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // If the chat client has a stored login, logout runs through AppManager and
                    // the follow-up steps wait for its success callback; otherwise the login
                    // screen opens and the platform login is cleared at once.
                    if (EMClient.getInstance().isLoggedInBefore())
                    {
                        AppManager.getInstance().logout(false, new EMCallBack()
                        {//回调
                            @Override
                            public void onSuccess()
                            {
                                PlatformLoginUtils.logout();

                                // Deletes a database file under the app's data directory, with a
                                // path built from the package name.
                                FileUtils.deleteFile(new File("/data/data/" + context.getPackageName() + "/databases/null_demo" + ".db"));

                                getContext().startActivity(new Intent(context, LoginActivity.class));
                            }

                            @Override
                            public void onError(int code, String message)
                            {
                            }

                            @Override
                            public void onProgress(int progress, String status)
                            {

                            }
                        });
                    } else
                    {
                        getContext().startActivity(new Intent(context, LoginActivity.class));
                        PlatformLoginUtils.logout();
                    }

                    // Runs right after logout starts, before its callback, so the dialog closes on
                    // both paths unless an earlier step throws; any exception in this block is
                    // swallowed.
                    dismiss();
                }catch (Exception e) {

                }
            }
        });
    }

    public TagSelectDialog setTagSelectListener(TagSelectListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the default logout handler on the back icon.
     */
    public TagSelectDialog setBackClickListener(View.OnClickListener listener)
    {
        backIcon.setOnClickListener(listener);

        return this;
    }

    @Override
    public void show()
    {
        try
        {
            super.show();
        } catch (Exception e)
        {
        }
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    public interface TagSelectListener
    {
        public void onTagsSelected(String select);
    }

    /**
     * Only step 2 changes anything: it retitles the dialog, shows the second title line and resets
     * the button label to zero picks with a different action text.
     */
    public void setStep(int step)
    {
        if (step == (2))
        {
            titleText.setText("选择你的店铺类型");
            subtitleText.setVisibility(View.VISIBLE);
            confirmText.setText("已选" + 0 + "/16， " + "进入我的商店");
        }
    }

}
