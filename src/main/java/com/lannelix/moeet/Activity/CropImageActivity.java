/*
 * Lets the user frame part of an image and returns it as a file. The Uri extra is decoded at
 * reduced size and shown in a ZoomImageView, and the crop_window view's bounds are passed to that
 * view as a barrier once the window has focus. On confirm, the crop window's rectangle is mapped
 * back through the inverse of the view's current matrix into bitmap pixels. That region is cut
 * out, scaled to fit at most 480 by 480, written as a JPEG into the publish directory, and its
 * path is returned under "result_data" with RESULT_OK. Cancel, a decode failure, a non-invertible
 * matrix or an output file that cannot be opened each return RESULT_CANCELED.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.StatusBarHelper;
import com.lannelix.moeet.Weight.ZoomImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CropImageActivity extends Activity {

    private static final String TAG = CropImageActivity.class.getSimpleName();

    private ImageButton rotateButton;
    private Button confirmButton, cancelButton;
    private ZoomImageView zoomImageView;
    private View cropWindow;

    private Bitmap sourceBitmap;
    //上个页面传递过来的图片路径
    private String imagePath ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        StatusBarHelper.setStatusBarColor2(this, getResources().getColor(R.color.black));
        Uri uri = getIntent().getParcelableExtra("uri");
        imagePath = getIntent().getStringExtra("image_path");
        sourceBitmap = decodeBitmap(uri);
        // A null result means the Uri could not be opened or decoded; initViews is then never
        // called, so zoomImageView and cropWindow stay null.
        if (sourceBitmap != null) {
            zoomImageView = (ZoomImageView) findViewById(R.id.image);
            zoomImageView.setImageBitmap(sourceBitmap);
            initViews();
        } else {
            Toast.makeText(this,"图片不存在,请重新选择",Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics SDK tracks page sessions from paired onResume and onPause calls.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 裁剪框的位置在拿到焦点后才可用
        if (hasFocus) {
            if (zoomImageView != null) {
                zoomImageView.setBarrier(new Rect(cropWindow.getLeft(), cropWindow.getTop(),
                        cropWindow.getRight(), cropWindow.getBottom()));
            }
        }
    }


    private void initViews() {
        confirmButton = (Button) findViewById(R.id.confirm);
        cancelButton = (Button) findViewById(R.id.cancel);
        cropWindow = findViewById(R.id.crop_window);
        rotateButton = (ImageButton) findViewById(R.id.rotate);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These are crop_window's layout bounds, and inverting the view matrix turns them
                // into source-bitmap pixels. For example, with the image drawn at scale 2 and
                // offset (100, 50), a window at (300, 250, 700, 650) maps to (100, 100, 300, 300).
                RectF screenRect = new RectF(cropWindow.getLeft(),
                        cropWindow.getTop(),
                        cropWindow.getRight(),
                        cropWindow.getBottom());
                Matrix matrix = zoomImageView.getCurrentMatrix();
                Matrix invertMatrix = new Matrix();
                // invert fails for a singular matrix, such as one with zero scale, and the crop is
                // then abandoned.
                if (matrix.invert(invertMatrix)) {
                    invertMatrix.mapRect(screenRect);
                    Bitmap originalBitmap = zoomImageView.getBitpmap();
                    // The output size is the mapped size capped at 480 per side, so a 1000 by 600
                    // region asks for a 480 by 480 output while a 200 by 200 region stays 200 by
                    // 200.
                    Bitmap croppedBitmap = cropBitmap(originalBitmap,
                            (int) screenRect.left,
                            (int) screenRect.top,
                            (int) screenRect.right,
                            (int) screenRect.bottom,
                            Math.min((int) screenRect.width(), 480),
                            Math.min((int) screenRect.height(), 480));

                    try {
                        String filePath=MoeetHelper.getInstance().getLocalPublishDirPath()
                                + File.separator
                                + MoeetHelper.getInstance().generateAvatarPictureName();
                        // A FileNotFoundException here, such as when the directory does not exist,
                        // becomes RESULT_CANCELED.
                        croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                new FileOutputStream(filePath));
                        Intent data = new Intent().putExtra("result_data", filePath);
                        setResult(RESULT_OK, data);
                    } catch (FileNotFoundException e) {
                        setResult(RESULT_CANCELED);
                    }
                } else {
                    Log.i(TAG, "matrix can not invert.");
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds 90 degrees to the current bitmap. On OutOfMemoryError rotateBitmap
                // returns the unrotated bitmap, which stays in the view.
                sourceBitmap = rotateBitmap(sourceBitmap,90);
                zoomImageView.setImageBitmap(sourceBitmap);
            }
        });
    }

    /**
     * 裁剪
     */
    private Bitmap cropBitmap(Bitmap source,
                              int cropRectLeft,
                              int cropRectTop,
                              int cropRectRight,
                              int cropRectBottom,
                              int outputWidth,
                              int outputHeight) {

        RectF cropRect = new RectF(cropRectLeft, cropRectTop, cropRectRight,
                cropRectBottom);
        // Clamping happens after the output size was chosen, so a window reaching past the image
        // edge is trimmed but the output keeps its size.
        clampRect(cropRect, source);

        RectF outputRect = new RectF(0, 0, outputWidth, outputHeight);

        RectF sourceRect = new RectF(cropRect);
        Matrix matrix = new Matrix();
        // CENTER scales the region uniformly to fit inside the output and centres it, and the
        // mapped rect becomes the draw target. For example, a 600 by 300 region in a 480 by 300
        // output uses scale 0.8, giving 480 by 240 placed at top 30, and the bands above and below
        // stay black.
        matrix.setRectToRect(sourceRect, outputRect, Matrix.ScaleToFit.CENTER);
        matrix.mapRect(sourceRect);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        Bitmap output_Bitmap = Bitmap.createBitmap(outputWidth, outputHeight,
                Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(output_Bitmap);
        canvas.drawBitmap(source, toRect(cropRect),
                toRect(sourceRect), mPaint);
        return output_Bitmap;
    }

    private Bitmap decodeBitmap(Uri uri) {
        BitmapFactory.Options options;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // This first pass reads only the dimensions; a second stream is opened for the real
            // decode because the first one has been consumed.
            BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri), null, options);
            // Integer division against 1280 means a 4000 by 3000 image gives max(3, 2, 1) = 3,
            // while any image up to 2559 pixels on its longest side gives 1, which is full size.
            int scale = Math.max(
                    Math.max(options.outWidth / 1280, options.outHeight / 1280), 1);
            Log.d(TAG, "decodeBitmapFromUri scale is : " + scale);
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel and has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri), null, options);
        } catch (FileNotFoundException e) {
            Log.i(TAG, e.toString());
            return null;
        }
    }

    /**
     * Trims the rect in place to the bitmap's bounds and returns the same object.
     */
    private RectF clampRect(RectF rect, Bitmap bitmap) {
        rect.left = Math.max(rect.left, 0);
        rect.top = Math.max(rect.top, 0);
        rect.right = Math.min(rect.right, bitmap.getWidth());
        rect.bottom = Math.min(rect.bottom, bitmap.getHeight());
        return rect;
    }

    /**
     * The casts truncate, so 10.7 becomes 10.
     */
    private Rect toRect(RectF rect) {
        Rect rectInt = new Rect();
        rectInt.left = (int) rect.left;
        rectInt.top = (int) rect.top;
        rectInt.right = (int) rect.right;
        rectInt.bottom = (int) rect.bottom;
        return rectInt;
    }

    /**
     * Rotates about the centre; createBitmap with this matrix sizes the result to the rotated
     * bounds, so 90 degrees turns 800 by 600 into 600 by 800, and filter true smooths the
     * resampling.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        try {
            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            return bmp;
        } catch (OutOfMemoryError ex) {
            Log.w(TAG, "rotateBitmap out of memory", ex);
        }
        return bitmap;
    }

}
