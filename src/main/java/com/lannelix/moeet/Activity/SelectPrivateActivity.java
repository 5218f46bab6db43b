/*
 * Lets the user choose who can see a post from three options and returns the choice to the caller.
 * The current choice lives only in which of the three check icons is VISIBLE. onCreate sets the
 * icons from the incoming releasePrivate label, onClick moves the mark between options, and the
 * title-bar done button reads the marks and returns the matching label under
 * "fishPrivatediaodian".
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

/**
 * Description:选择谁能看见页面
 * PackageName: com.lannelix.moeet.Activity
 */
public class SelectPrivateActivity extends CustomTitleBarActivity implements View.OnClickListener {

    /**
     * The caller passes its current label so the screen opens with that option marked, and gets
     * the result back under request code 20002.
     */
    public static void start(Context context, String releasePrivate) {
        Intent intent = new Intent(context, SelectPrivateActivity.class);
        intent.putExtra("releasePrivate", releasePrivate);
        ((Activity) context).startActivityForResult(intent, 20002);
        ((Activity) context).overridePendingTransition(R.anim.in_from_top,
                R.anim.fade_out);
    }

    private String releasePrivate;
    private boolean open;
    private ImageView publicIcon;
    private ImageView homePageIcon;
    private ImageView selfOnlyIcon;
    private LinearLayout option1Layout;
    private LinearLayout option2Layout;
    private LinearLayout option3Layout;
    private TextView publicText;
    private TextView homePageText;
    private TextView selfOnlyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_private_activity);
        releasePrivate = getIntent().getStringExtra("releasePrivate");
        open = getIntent().getBooleanExtra("isOpen", true);
        setTitleText("谁能看见");
        showLeftImage();
        setRightText("完成");
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The first visible icon wins, checked in the order public, home page, self only.
                // If none is visible, because the incoming label was null or unknown and nothing
                // was tapped, the bundle stays empty but RESULT_OK is still sent.
                if (publicIcon.getVisibility() == View.VISIBLE) {
                    // The returned strings are the same three labels onCreate matches, so a result
                    // can be passed back into start() to reopen with that choice marked.
                    bundle.putString("fishPrivatediaodian","公开");
                } else if (homePageIcon.getVisibility() == View.VISIBLE) {
                    bundle.putString("fishPrivatediaodian","仅主页可见");
                }else if (selfOnlyIcon.getVisibility() == View.VISIBLE) {
                    bundle.putString("fishPrivatediaodian","仅自己可见");
                }
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.out_from_top);
            }
        });
        publicText = (TextView) findViewById(R.id.gongkai1);
        homePageText = (TextView) findViewById(R.id.gongkai2);
        selfOnlyText = (TextView) findViewById(R.id.gongkai3);
        publicIcon = (ImageView) findViewById(R.id.image1);
        homePageIcon = (ImageView) findViewById(R.id.image2);
        selfOnlyIcon = (ImageView) findViewById(R.id.image3);
        option1Layout = (LinearLayout) findViewById(R.id.select_1);
        option2Layout = (LinearLayout) findViewById(R.id.select_2);
        option3Layout = (LinearLayout) findViewById(R.id.select_3);
        option1Layout.setOnClickListener(this);
        option2Layout.setOnClickListener(this);
        option3Layout.setOnClickListener(this);
        //返回操作
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A null or unrecognised label leaves the icons as the layout declares them.
        if (releasePrivate != null) {
            if (releasePrivate.equals("公开")) {
                publicIcon.setVisibility(View.VISIBLE);
                homePageIcon.setVisibility(View.INVISIBLE);
                selfOnlyIcon.setVisibility(View.INVISIBLE);
            } else if (releasePrivate.equals("仅主页可见")) {
                publicIcon.setVisibility(View.INVISIBLE);
                homePageIcon.setVisibility(View.VISIBLE);
                selfOnlyIcon.setVisibility(View.INVISIBLE);
            } else if (releasePrivate.equals("仅自己可见")) {
                publicIcon.setVisibility(View.INVISIBLE);
                homePageIcon.setVisibility(View.INVISIBLE);
                selfOnlyIcon.setVisibility(View.VISIBLE);
            }
        }

    }

    //本页面不需要mvp
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and keeps its
        // earlier choice.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.out_from_top);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each case leaves exactly one icon visible, which is what the done button relies on
            // to pick a single label.
            case R.id.select_1:
                publicIcon.setVisibility(View.VISIBLE);
                homePageIcon.setVisibility(View.INVISIBLE);
                selfOnlyIcon.setVisibility(View.INVISIBLE);
                break;
            case R.id.select_2:
                publicIcon.setVisibility(View.INVISIBLE);
                homePageIcon.setVisibility(View.VISIBLE);
                selfOnlyIcon.setVisibility(View.INVISIBLE);
                break;
            case R.id.select_3:
                publicIcon.setVisibility(View.INVISIBLE);
                homePageIcon.setVisibility(View.INVISIBLE);
                selfOnlyIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
