package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DirCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the picture it is given ("uri", a picked image) and lets the user flip it left to right
 * before using it. The picture is written to the cache directory and its file Uri comes back as
 * "result" with RESULT_OK; the callers upload it from there. A work ("type" "ZuoPin") is also
 * shown on one of four backgrounds, whose number 1-4 comes back as "index" (0 when none was
 * chosen). Works keep their transparency (PNG); other pictures are saved as JPEG.
 */
public class FlipImageActivity extends Activity implements View.OnClickListener {
    /** Longest side the picture is decoded to, which is enough for any of the app's uses. */
    private static final int MAX_SIDE = 1280;

    /**
     * Background number n uses BACKGROUNDS[n - 1], so the order matches the numbers 1-4 that come
     * back.
     */
    private static final int[] BACKGROUNDS = {R.drawable.shape_hui_bg_5, R.drawable.shape_select_bg2_5,
            R.drawable.shape_select_bg3_5, R.drawable.shape_select_bg4_5};

    private ImageView imageView;
    private Bitmap bitmap;
    private boolean isWork;
    /**
     * Stays 0 until a background is chosen, and always for pictures that are not works.
     */
    private int backgroundIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flip_image);
        imageView = (ImageView) findViewById(R.id.flip_image_iv);
        String uri = getIntent().getStringExtra("uri");
        isWork = "ZuoPin".equals(getIntent().getStringExtra("type"));
        // A missing "uri" or an unreadable picture closes the screen with RESULT_CANCELED.
        bitmap = uri == null ? null : decode(Uri.parse(uri));
        if (bitmap == null) {
            Toast.makeText(this, "图片不存在,请重新选择", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.flip_cancel_tv).setOnClickListener(this);
        findViewById(R.id.flip_flip_tv).setOnClickListener(this);
        findViewById(R.id.flip_done_tv).setOnClickListener(this);
        if (isWork) {
            findViewById(R.id.flip_background_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.flip_background1).setOnClickListener(this);
            findViewById(R.id.flip_background2).setOnClickListener(this);
            findViewById(R.id.flip_background3).setOnClickListener(this);
            findViewById(R.id.flip_background4).setOnClickListener(this);
        }
    }

    /**
     * Reads the picture at its own size or halved until its longer side fits MAX_SIDE; null when
     * it cannot be read.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size. It uses up the stream, which is why the picture
            // is opened again for the real decode.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            in.close();
            // Halves until the longer side fits. For example, 4000x3000 goes 4000 → 2000 → 1000
            // with sample 4, decoding to about 1000x750.
            int sample = 1;
            // When the bounds cannot be read, the sizes stay at -1, the sample stays 1, and the
            // second decode gives null.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return decoded;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flip_cancel_tv:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.flip_flip_tv:
                Matrix mirror = new Matrix();
                // Mirrors left to right, and createBitmap places the result back at the origin. A
                // second tap restores the original.
                mirror.preScale(-1, 1);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true);
                imageView.setImageBitmap(bitmap);
                break;
            case R.id.flip_background1:
                chooseBackground(1);
                break;
            case R.id.flip_background2:
                chooseBackground(2);
                break;
            case R.id.flip_background3:
                chooseBackground(3);
                break;
            case R.id.flip_background4:
                chooseBackground(4);
                break;
            case R.id.flip_done_tv:
                save();
                break;
        }
    }

    private void chooseBackground(int index) {
        backgroundIndex = index;
        imageView.setBackgroundResource(BACKGROUNDS[index - 1]);
    }

    private void save() {
        // The timestamp makes every save a new file, and the extension matches the format written.
        File file = new File(DirCacheUtils.getCachePath(this),
                "flip_" + System.currentTimeMillis() + (isWork ? ".png" : ".jpg"));
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // The quality of 90 applies only to JPEG, since PNG is lossless.
                bitmap.compress(isWork ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream is closed even when compress throws.
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", Uri.fromFile(file));
        // 0 when no background was chosen.
        data.putExtra("index", backgroundIndex);
        setResult(RESULT_OK, data);
        finish();
    }
}
