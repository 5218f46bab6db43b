/*
 * Fragment that displays a captured photo from a JPEG byte array passed in its arguments. It sets
 * the image view height and the heights of the top and bottom cover views from those arguments. It
 * then decodes a screen-sized bitmap, rotates it if needed and shows it. Cancel pops the fragment
 * back stack to return to the previous fragment.
 */
package com.lannelix.moeet.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lannelix.moeet.R;

public class EditSavePhotoFragment extends Fragment {

    public static final String TAG = EditSavePhotoFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_save_photo, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be set before the fragment is attached; missing int keys read as 0. A
        // missing "bitmap_byte_array" leaves byteArray null, and the decode later reads its
        // length.
        int rotation = getArguments().getInt("rotation");
        int cover_height = getArguments().getInt("cover_height");
        int image_height = getArguments().getInt("image_height");
        byte[] byteArray = getArguments().getByteArray("bitmap_byte_array");


        View cover_top_view = view.findViewById(R.id.cover_top_view);
        View cover_bottom_view = view.findViewById(R.id.cover_bottom_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.photo);
        imageView.getLayoutParams().height = image_height;
        // Both cover bars get the same height so the visible window between them is centred on the
        // image.
        cover_top_view.getLayoutParams().height = cover_height;
        cover_bottom_view.getLayoutParams().height = cover_height;

        showRotatedImage(rotation, byteArray, imageView);

        view.findViewById(R.id.save_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        view.findViewById(R.id.cancle_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Follows the same steps as BitmapUtils.loadRotatedBitmap. The unrotated bitmap is recycled
     * once the rotated copy exists, so only the copy reaches the view.
     */
    private void showRotatedImage(int rotation, byte[] byteArray, ImageView imageView) {
        Bitmap bitmap = BitmapUtils.decodeScaledBitmap(getActivity(), byteArray);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            bitmap.recycle();
            bitmap = rotatedBitmap;
        }
        imageView.setImageBitmap(bitmap);
    }
}
