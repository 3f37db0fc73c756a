/*
 * Eraser screen that loads the image named by the "selected_image" Uri string into a mutable
 * bitmap shown in an ImageView. Each touch is mapped from view to bitmap coordinates and joined to
 * the previous point with a clearing line drawn straight into that bitmap. The done button encodes
 * the bitmap as PNG and starts the crop screen with it under "coco".
 */
package com.zenrora.mediaplayer.landscape;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Eraser screen: finger strokes make the image transparent; done hands it on to the crop screen.
 */
public class MainActivity_rasor extends AppCompatActivity {
    ImageView imageView;
    Bitmap bitmap;
    Canvas canvas;
    Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Previous touch point in bitmap pixels; each new segment starts here.
     */
    float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rasor);
        imageView = findViewById(R.id.rasorImage);
        try {
            // The copy is mutable and ARGB_8888, which the Canvas below needs in order to draw
            // into it and to hold transparency.
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("selected_image"))))
                    .copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            e.printStackTrace();
            // Leaves without a bitmap or canvas being set up, so no touch handler runs on a
            // missing image.
            finish();
            return;
        }
        canvas = new Canvas(bitmap);
        // CLEAR sets covered pixels to fully transparent whatever the paint colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Round ends make consecutive segments join without gaps.
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Matrix toImage = new Matrix();
                // The image matrix maps bitmap to view as the ImageView scales it; its inverse
                // brings the finger back into bitmap pixels.
                imageView.getImageMatrix().invert(toImage);
                float[] point = {event.getX(), event.getY()};
                toImage.mapPoints(point);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Starting the segment at the touch itself stops a new stroke from joining the
                    // end of the previous one.
                    lastX = point[0];
                    lastY = point[1];
                }
                // Keeps the brush 40 view pixels wide on screen: if the image is shown at twice
                // its size, the stroke is 20 bitmap pixels wide.
                erasePaint.setStrokeWidth(toImage.mapRadius(40));
                canvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
                lastX = point[0];
                lastY = point[1];
                // Drawing into the bitmap does not redraw the ImageView by itself.
                imageView.invalidate();
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PNG keeps the erased pixels transparent.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
                Intent intent = new Intent(MainActivity_rasor.this, MainActivity_crop.class);
                // Same extra key the crop screen reads back.
                intent.putExtra("coco", bytes.toByteArray());
                startActivity(intent);
            }
        });
    }
}
