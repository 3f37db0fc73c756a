/*
 * Decodes the "coco" byte-array extra into a bitmap and shows it through a CropView.
 */
package com.zenrora.mediaplayer.landscape;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity_crop extends AppCompatActivity {

    Bitmap bitmap=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, bitmap stays null and CropView receives null.
        if(getIntent().hasExtra("coco")) {

            bitmap = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("coco"), 0, getIntent().getByteArrayExtra("coco").length);
        }



    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh CropView replaces the content each time the screen
        // comes back.
        setContentView(new CropView(this,bitmap));

    }
}
