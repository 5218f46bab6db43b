// Replaces the image editor me.kareluo.imaging.IMGEditActivity: shows the image given as the
// "IMAGE_URI" extra and lets it be turned a quarter at a time. "完成" writes it (as given, or
// turned, as a JPEG) to the "IMAGE_SAVE_PATH" extra and finishes with RESULT_OK and that file's
// Uri as the data; "取消" or back finishes with RESULT_CANCELED.
package me.kareluo.imaging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's editor, which also offers drawing, text, mosaic and cropping, this stub can
 * only turn the image by quarter turns.
 */
public class IMGEditActivity extends Activity {

    private static final String EXTRA_IMAGE_URI = "IMAGE_URI";
    private static final String EXTRA_IMAGE_SAVE_PATH = "IMAGE_SAVE_PATH";

    private Uri source;
    private String savePath;
    private int rotation;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = getIntent().getParcelableExtra(EXTRA_IMAGE_URI);
        savePath = getIntent().getStringExtra(EXTRA_IMAGE_SAVE_PATH);
        if (source == null || savePath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(read());
        root.addView(imageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText("取消");
        Button rotate = new Button(this);
        rotate.setText("旋转");
        Button done = new Button(this);
        done.setText("完成");
        LinearLayout.LayoutParams third = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        bar.addView(cancel, third);
        bar.addView(rotate, new LinearLayout.LayoutParams(third));
        bar.addView(done, new LinearLayout.LayoutParams(third));
        root.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotation = (rotation + 90) % 360;
                imageView.setRotation(rotation);
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File out = new File(savePath);
                if (save(out)) {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
                } else {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
    }

    private Bitmap read() {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(source);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private boolean save(File out) {
        File parent = out.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(source);
            if (in == null) {
                return false;
            }
            os = new FileOutputStream(out);
            if (rotation == 0) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                }
                return true;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return false;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            return turned.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
