/*
 * Collects a photo wall name and a visibility choice, then asks the login presenter to create the
 * wall and closes itself once the presenter reports success. The confirm button sends the create
 * request straight away with null image arguments. A separate path starts from a picked image: the
 * image goes to the image editor, the edited file is uploaded through QiniuUploadUitls, and the
 * upload result in onResult triggers a second create call carrying the upload response. Session
 * values read from the "UserInfo" preferences in onCreate feed every request.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import me.kareluo.imaging.IMGEditActivity;

public class ZPQ_creatActivity extends CustomTitleBarActivity implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.LoginView {
    private EditText nameEdit;
    private RelativeLayout permissionLayout;
    private TextView permissionText;
    private TextView okText;
    /**
     * Display labels for the visibility picker; a label's index in this list is the value sent as
     * the visibility argument.
     */
    private ArrayList<String> permissionOptions = new ArrayList<>();

    private String token;
    private String loginId;

    /**
     * Destination the image editor writes to; it is set before the editor starts, so uploadPicture
     * reads the edited file from here.
     */
    private File photoFile;
    /**
     * Remote key for the current upload, built in uploadPicture.
     */
    private String imageRemotePath;

    private ZYFishProgressView progressView;

    /**
     * Starts at 0, which matches the first label and the picker's preselected row, so an untouched
     * picker still sends a valid index.
     */
    private int permissionIndex;
    /**
     * Request code for the image editor, kept apart from the code 60 whose result starts the
     * editor.
     */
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
        setContentView(R.layout.activity_zpq_creat);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Falls back to "0" so the later Integer.parseInt calls get a number when no id is stored;
        // any other non-numeric value would throw NumberFormatException there.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        permissionOptions.add("全部人可见");
        permissionOptions.add("仅自己可见");
        // qiniuToken and path must be loaded before any upload, because uploadPicture sends
        // nothing when the token is empty.
        qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");
        path = SPUtils.getInstance("UserInfo").getString("imagePath");
        bindViews();
        setTitleText("新建照片墙");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void bindViews() {
        nameEdit = (EditText) findViewById(R.id.edit_et);
        permissionText = (TextView) findViewById(R.id.text);
        permissionLayout = (RelativeLayout) findViewById(R.id.quanxian_rl);
        okText = (TextView) findViewById(R.id.ok_tv);
        okText.setOnClickListener(this);
        permissionLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quanxian_rl:
                showPermissionPicker();
                break;
            case R.id.ok_tv:
                // An empty name only shows a toast; a filled one creates the wall at once, with
                // null for both image arguments, so this path never uploads anything.
                if (!StringUtils.isEmpty(nameEdit.getText().toString())) {
                    ((MoeetContracts.LoginContract)presenter).createPhotoWall(Integer.parseInt(loginId), token, nameEdit.getText().toString(), permissionIndex, null, null);
                } else {
                    ToastUtils.showShort("请填写照片墙名称");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 60) {
                if (data != null) {
                    Uri image = data.getData();
                    String src = UriUtils.uri2File(image).getPath();
                    String tmpConfigPath = AppPaths.imageDir;
                    FileUtils.createOrExistsDir(tmpConfigPath);
                    // A random UUID name gives each edit its own file in the image directory,
                    // which createOrExistsDir has just ensured exists.
                    photoFile = new File(tmpConfigPath, UUID.randomUUID().toString() + ".jpg");
                    if (image != null) {
                        // The editor reads the picked file and saves into photoFile; its result
                        // comes back under pickRequestCode and leads to uploadPicture.
                        startActivityForResult(new Intent(this, IMGEditActivity.class).putExtra("IMAGE_URI", Uri.fromFile(new File(src))).putExtra("IMAGE_SAVE_PATH", photoFile.getAbsolutePath()), pickRequestCode);
                    }
                }
            } else if (requestCode == pickRequestCode) {
                uploadPicture();
            }
        }
    }

    private void uploadPicture() {
        // Returns without feedback when the upload token is empty or no edited file is known.
        if(!StringUtils.isEmpty(qiniuToken) && photoFile != null && !StringUtils.isEmpty(photoFile.getPath())){
            progressView = ZYFishProgressView.show(this, null, false, null);
            String ImageName = MoeetHelper.getInstance().generatePostPictureName();
            // The prefix and the generated name are joined with no separator in between.
            imageRemotePath = path + ImageName;
            String fiveImagePath = photoFile.getPath();
            // This activity is the listener, so completion arrives in onResult.
            QiniuUploadUitls.getInstance().uploadImage(qiniuToken, fiveImagePath, imageRemotePath, this);
        }
    }

    private void showPermissionPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index, so choosing the second row shows "仅自己可见" and stores
                // 1.
                permissionText.setText(permissionOptions.get(options1));
                permissionIndex = options1;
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
        pvOptions.setPicker(permissionOptions);
        pvOptions.show();
    }

    @Override
    public void onResult(boolean success, String res) {
        // The progress dialog is dismissed first, whatever the outcome.
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (success) {
            ((MoeetContracts.LoginContract)presenter).createPhotoWall(Integer.parseInt(loginId), token, nameEdit.getText().toString(), permissionIndex, "", res);
        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }

    @Override
    public void setIsCreatSucess(boolean isCreatSucess) {
        // A false result leaves the screen open with its input, so the user can try again.
        if(isCreatSucess){
            finish();
        }
    }



}
