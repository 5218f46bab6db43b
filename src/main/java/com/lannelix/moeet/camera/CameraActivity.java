/*
 * start packs the picked photos and two keys into the intent, and onCreate reads them back and
 * builds the screen in code. On first creation onCreate opens the camera app at once. takePhoto
 * asks for the camera permission when needed and makes a MediaStore entry for the camera app to
 * write into. onActivityResult copies the photo, either from that entry or from the returned
 * thumbnail, into a cache file and measures it. It then opens the editor and finishes. outputUri
 * is the only state that must outlive a recreation, so it goes through the saved instance state.
 */
package com.lannelix.moeet.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo with the phone's camera app and hands it to EditSavePhotoActivity, which shows
 * it and passes it on to the page named by the cache key. The screen also leads to the album
 * picker. The photos picked so far and the keys travel along.
 */
public class CameraActivity extends Activity {

    /**
     * Both request codes arrive through different callbacks, so they only need to be distinct.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    /**
     * Bundle key under which the pending output uri survives the activity being recreated while
     * the camera app is in front.
     */
    private static final String KEY_OUTPUT = "output_uri";

    private ArrayList<PhotoItem> selectedPhotos;
    private String cacheKey;
    private String callbackId;
    /**
     * Where the camera app is told to write the full-size photo; null means the camera app returns
     * a thumbnail instead.
     */
    private Uri outputUri;

    public static void start(Activity activity, List<PhotoItem> selectedPhotos, String cacheKey, String callbackId) {
        Intent intent = new Intent(activity, CameraActivity.class);
        if (selectedPhotos != null) {
            // Copying into an ArrayList gives a Serializable list, matching the cast onCreate does
            // on the same extra.
            intent.putExtra("selectedPhotos", (Serializable) new ArrayList<>(selectedPhotos));
        }
        // These extra names must match the ones onCreate reads.
        intent.putExtra("catche_and_equipment_key", cacheKey);
        intent.putExtra("callbackid_key", callbackId);
        activity.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedPhotos = (ArrayList<PhotoItem>) getIntent().getSerializableExtra("selectedPhotos");
        // A null list from start arrives as a missing extra, so the screen starts with an empty
        // selection.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        cacheKey = getIntent().getStringExtra("catche_and_equipment_key");
        callbackId = getIntent().getStringExtra("callbackid_key");
        setContentView(buildScreen());
        // On recreation the camera was already launched before, so only the pending uri is
        // restored; launching again would open a second capture.
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable(KEY_OUTPUT);
        } else {
            takePhoto();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null uri is stored as null and read back as null, keeping the thumbnail path.
        outState.putParcelable(KEY_OUTPUT, outputUri);
    }

    private View buildScreen() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        TextView back = button("返回", Color.TRANSPARENT);
        // Top-left back button, 80dp by 48dp, which closes the screen without a photo.
        root.addView(back, new FrameLayout.LayoutParams(dp(80), dp(48), Gravity.TOP | Gravity.START));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout actions = new LinearLayout(this);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        actions.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams actionsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // Keeps the album and shutter buttons 48dp above the bottom edge.
        actionsParams.bottomMargin = dp(48);
        root.addView(actions, actionsParams);

        TextView album = button("相册", Color.parseColor("#444444"));
        LinearLayout.LayoutParams albumParams = new LinearLayout.LayoutParams(dp(72), dp(72));
        albumParams.rightMargin = dp(40);
        actions.addView(album, albumParams);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album picker takes over the selection and cache key, and this screen closes.
                // callbackId is not passed on.
                PhotoSelectorActivity.start(CameraActivity.this, selectedPhotos, false, cacheKey);
                finish();
            }
        });

        TextView shoot = button("拍照", Color.parseColor("#711fff"));
        actions.addView(shoot, new LinearLayout.LayoutParams(dp(72), dp(72)));
        shoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        return root;
    }

    /**
     * Round text button: an oval fill of the given colour behind white 15sp text. The back
     * button's transparent fill leaves only its text.
     */
    private TextView button(String text, int color) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color);
        button.setBackground(background);
        return button;
    }

    private int dp(float value) {
        // Converts dp to pixels for this screen and truncates. For example, at density 3, dp(72)
        // gives 216 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Opens the camera app, asking for the camera permission first where it is not granted.
     * The photo is written to a new MediaStore entry; where none can be made the camera app
     * hands back a small picture instead.
     */
    private void takePhoto() {
        // Without the permission this call only requests it. onRequestPermissionsResult calls
        // takePhoto again once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No installed app handles the capture intent, so nothing is started.
        if (capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        ContentValues values = new ContentValues();
        // The display name is made unique by the current time in milliseconds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "moeet_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // Making the entry can fail with an exception or return null. Either way outputUri
            // stays null and the capture intent is sent without EXTRA_OUTPUT.
            outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            outputUri = null;
        }
        if (outputUri != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            // Lets the camera app write into the MediaStore entry.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, which Android sends when the request is interrupted, counts
            // as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                Toast.makeText(this, "请开启相机权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves this screen open with its buttons.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK) {
            return;
        }
        // The photo is copied into the app's cache directory under a time-based name.
        File photo = new File(DirCacheUtils.getCachePath(this), "camera_" + System.currentTimeMillis() + ".jpg");
        boolean saved = false;
        try {
            if (outputUri != null) {
                saved = copy(outputUri, photo);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                OutputStream out = new FileOutputStream(photo);
                try {
                    // Saved as JPEG at quality 95. compress reports whether writing worked.
                    saved = ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e) {
            // Any read or write failure counts the same as an empty result.
            saved = false;
        }
        if (!saved) {
            Toast.makeText(this, "图片获取失败,请重新拍照", Toast.LENGTH_SHORT).show();
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the image size from the header; no pixels are decoded.
        BitmapFactory.decodeFile(photo.getAbsolutePath(), bounds);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Height of the photo when shown at full screen width, keeping its aspect ratio. For
        // example, a 1080 px screen and a 4000×3000 photo give 1080*3000/4000 = 810. An unreadable
        // size gives a square.
        int imageHeight = bounds.outWidth > 0 ? screenWidth * bounds.outHeight / bounds.outWidth : screenWidth;
        EditSavePhotoActivity.start(this, photo.getAbsolutePath(), 0, 0, imageHeight, selectedPhotos, cacheKey, callbackId);
        // Finishing here means going back from the editor does not return to this screen.
        finish();
    }

    /**
     * Copies the whole stream into the file. It returns false when the provider gives no stream or
     * the stream holds no bytes, so an empty capture is treated as failed.
     */
    private boolean copy(Uri from, File to) throws Exception {
        InputStream in = getContentResolver().openInputStream(from);
        if (in == null) {
            return false;
        }
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int read;
            int total = 0;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            return total > 0;
        } finally {
            in.close();
            out.close();
        }
    }
}
