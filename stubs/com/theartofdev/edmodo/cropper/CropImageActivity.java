// Stand-in for the image cropper library's screen, which no registry here serves: it crops the picked image to the
// centred largest region of the asked aspect ratio and returns the Uri of a copy in the app's cache.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getCharSequenceExtra(CropImage.TITLE));
        if (savedInstanceState == null) {
            startActivityForResult(getIntent().getBooleanExtra(CropImage.CAMERA, false)
                    ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            crop(data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * The picked image is the returned Uri's content, or the camera's "data" bitmap.
     */
    private void crop(Intent picked) {
        Intent result = new Intent();
        try {
            Bitmap image = picked.getData() != null
                    ? BitmapFactory.decodeStream(getContentResolver().openInputStream(picked.getData()))
                    : (Bitmap) picked.getExtras().get("data");
            if (image == null) {
                throw new IOException("No readable image in " + picked);
            }
            int width = image.getWidth(), height = image.getHeight();
            int aspectX = getIntent().getIntExtra(CropImage.ASPECT_X, 0);
            int aspectY = getIntent().getIntExtra(CropImage.ASPECT_Y, 0);
            // Without a positive aspect pair the whole image is kept, whereas the library lets the
            // user drag a crop window of any shape.
            if (aspectX > 0 && aspectY > 0) {
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, result.setData(Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, result.putExtra(CropImage.ERROR, e));
        }
    }
}
