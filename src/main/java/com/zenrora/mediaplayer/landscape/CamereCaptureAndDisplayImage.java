/*
 * Opens the system camera when the button is tapped. When the capture comes back successfully, it
 * shows the returned bitmap in the image view.
 */
package com.zenrora.mediaplayer.landscape;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class CamereCaptureAndDisplayImage extends AppCompatActivity {

 /**
  * Request code sent with the camera intent and checked again in onActivityResult to recognise the
  * reply.
  */
 private static final int CAMERA_REQUEST = 1888;
    ImageView mimageView;
    Bitmap mphoto;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture_image_from_camera_and_display);
        mimageView=findViewById(R.id.image_from_camera);
        Button takeImageButton = findViewById(R.id.take_image_from_camera);
        takeImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture, or a reply to any other request, leaves the image view unchanged.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The "data" extra holds the small bitmap that the capture intent returns when no
            // output location is supplied.
            mphoto = (Bitmap) data.getExtras().get("data");
            mimageView.setImageBitmap(mphoto);

        }

    }


}
