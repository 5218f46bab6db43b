/*
 * Edits an existing photo wall passed in as the serializable "data" extra: its name, its
 * visibility and the is_spell switch, or deletes it after a confirmation dialog. Changes go to the
 * login presenter, and the updated PhotoWallBean is posted on the EventBus so other subscribers
 * can refresh. A successful delete posts the same bean with its id cleared, which tells listeners
 * it is gone. The activity registers on the bus in onCreate and unregisters in onDestroy, and that
 * pairing has to stay in place.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lannelix.moeet.Bean.PhotoWallBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.io.File;
import java.util.ArrayList;

import me.kareluo.imaging.IMGEditActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class ZPQ_editActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView {
    private String token;
    private String loginId;
    /**
     * Read once from the intent; the switch, the picker and the save handler all change this
     * object directly.
     */
    private PhotoWallBean photoWallBean;

    private EditText nameEdit;
    private RelativeLayout permissionLayout;
    private TextView permissionText;
    private TextView deleteText;
    private ImageView openImage;
    private ArrayList<String> visibilityOptions = new ArrayList<>();
    /**
     * Visibility to save, either 0 or 1. It starts from the bean's value and is replaced by the
     * picker row index.
     */
    private int visibility;

    private int pickRequestCode = 12;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpq_edit);
        // Registration needs at least one @Subscribe method on this class, which onMessageEvent
        // provides.
        EventBus.getDefault().register(this);
        visibilityOptions.add("全部人可见");
        visibilityOptions.add("仅自己可见");
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // A missing extra leaves this null; bindViews then skips filling the form.
        photoWallBean = (PhotoWallBean)getIntent().getSerializableExtra("data");
        bindViews();
        setTitleText("编辑照片墙");
        setLeftText("    取消");
        setRightText("保存");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bean with no id is posted back unchanged and the screen stays open; no
                // presenter call is made.
                if(photoWallBean.getId() == null){          //还未创建
                    EventBus.getDefault().post(photoWallBean);
                }else{
                    // An empty name makes save do nothing, with no message shown.
                    if (!StringUtils.isEmpty(nameEdit.getText().toString())) {                   //修改
                        photoWallBean.setVisibility(visibility);
                        photoWallBean.setName(nameEdit.getText().toString());
                        ((MoeetContracts.LoginContract) presenter).createItemByType(Integer.parseInt(loginId), token, Integer.parseInt(photoWallBean.getId()), photoWallBean.getName(), visibility, photoWallBean.getIs_spell());
                        // The bean is posted, the toast shown and the screen closed right after
                        // the request is issued, without waiting for the presenter's answer.
                        EventBus.getDefault().post(photoWallBean);
                        ToastUtils.showShort("保存成功");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void setIsDeleteSucess(boolean isDeleteSucess) {
        if(isDeleteSucess){
            // Clearing the id before posting lets subscribers tell a deleted wall apart from an
            // edited one.
            photoWallBean.setId(null);
            EventBus.getDefault().post(photoWallBean);
            finish();
        }
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.edit_et);
        permissionText = (TextView) findViewById(R.id.text);
        openImage = (ImageView)findViewById(R.id.open_iv);
        deleteText = (TextView)findViewById(R.id.dele_tv);
        permissionLayout = (RelativeLayout) findViewById(R.id.quanxian_rl);
        permissionLayout.setOnClickListener(this);
        openImage.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        if(photoWallBean != null){
            nameEdit.setText(photoWallBean.getName());
            visibility = photoWallBean.getVisibility();
            // Any non-zero visibility is shown as "仅自己可见", matching the picker, where row 1 is
            // that label.
            if(photoWallBean.getVisibility() == 0){
                permissionText.setText("全部人可见");
            }else{
                permissionText.setText("仅自己可见");
            }
            // is_spell 0 shows the closed switch image and any other value the open one.
            if(photoWallBean.getIs_spell() == 0){
                openImage.setImageResource(R.mipmap.shezhi_switch_close);
            }else{
                openImage.setImageResource(R.mipmap.shezhi_switch_open);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from holding on to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.open_iv:
               // Flips is_spell between 0 and 1 on the bean and swaps the image to match; the
               // server only sees the change when save is pressed.
               if(photoWallBean.getIs_spell() == 0){
                   photoWallBean.setIs_spell(1);
                   openImage.setImageResource(R.mipmap.shezhi_switch_open);
               }else{
                   photoWallBean.setIs_spell(0);
                   openImage.setImageResource(R.mipmap.shezhi_switch_close);
               }
                break;
            case R.id.quanxian_rl:
                showVisibilityPicker();
                break;
            case R.id.dele_tv:
                // The neutral "确定" button confirms the delete and the negative "取消" only closes
                // the dialog; back key and outside touch also dismiss it.
                final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                dialog.hideTitle();
                dialog.setMessageCentered(true)
                        .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                        .setMessageText("确定删除?")
                        .setAnimDuration(700)
                        .setBackKeyCancelable(true)
                        .setTouchOutsideCancelable(true)
                        .setNegativeText("取消")
                        .setNeutralText("确定")
                        .setNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((MoeetContracts.LoginContract) presenter).deleteItem(Integer.parseInt(loginId), token, photoWallBean.getId());
                                dialog.dismiss();
                            }
                        } )
                        .show();
                break;
        }
    }

    // Required so the activity can register with the event bus.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoWallBean photoWallBeans) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 60) {
                if (data != null) {
                    Uri image = data.getData();
                    String src = UriUtils.uri2File(image).getPath();
                    if (image != null) {
                        // The editor saves to a fixed path under external storage rather than to a
                        // per-edit file, and reports back under pickRequestCode.
                        startActivityForResult(new Intent(this, IMGEditActivity.class).putExtra("IMAGE_URI", Uri.fromFile(new File(src))).putExtra("IMAGE_SAVE_PATH", Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/MoeetCache"), pickRequestCode);
                    }
                }
            } else if (requestCode == pickRequestCode) {

                if (data != null) {
                    UriUtils.uri2File(data.getData()).getPath();
                }
            }
        }
    }

    private void showVisibilityPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Row index equals the stored value: the first row gives 0 and the second gives 1.
                permissionText.setText(visibilityOptions.get(options1));
                visibility = options1;
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.gray))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setTitleBgColor(getResources().getColor(R.color.diag_background))
                .setBgColor(getResources().getColor(R.color.diag_background))
                .setContentTextSize(21)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.gray))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();
        pvOptions.setPicker(visibilityOptions);
        pvOptions.show();
    }


}
