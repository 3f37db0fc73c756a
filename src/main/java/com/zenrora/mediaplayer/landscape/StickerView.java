/*
 * Sticker frame holding a content view plus a 32dp scale handle in its bottom-right corner,
 * starting at 240dp square. One listener serves both the frame and the handle: drags on the handle
 * change the frame's width and height, drags elsewhere move the frame. Moves are measured between
 * successive raw screen positions stored in lastX/lastY.
 */
package com.zenrora.mediaplayer.landscape;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker on the canvas: dragging it moves it, dragging its scale handle iv_scale resizes it.
 */
public abstract class StickerView extends FrameLayout implements View.OnTouchListener {
    public ImageView iv_scale;
    float lastX, lastY;

    public StickerView(Context context, View content) {
        super(context);
        // dp to pixels: at density 2 the handle is 64 pixels and the sticker 480.
        float density = getResources().getDisplayMetrics().density;
        addView(content);
        iv_scale = new ImageView(context);
        iv_scale.setImageResource(R.drawable.scale);
        addView(iv_scale, new LayoutParams((int) (32 * density), (int) (32 * density), Gravity.BOTTOM | Gravity.RIGHT));
        // This LayoutParams is FrameLayout's, the type onTouch casts back when resizing.
        setLayoutParams(new LayoutParams((int) (240 * density), (int) (240 * density)));
        setOnTouchListener(this);
        iv_scale.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen positions are used because the sticker moves under the finger, which would
        // shift view-local coordinates.
        float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
        lastX = event.getRawX();
        lastY = event.getRawY();
        // DOWN only records the start point, dropping any delta left over from the previous
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (view == iv_scale) {
            LayoutParams params = (LayoutParams) getLayoutParams();
            // Never smaller than the handle: a width of 480 dragged by -500 becomes 64 with a
            // 64-pixel handle.
            params.width = Math.max(iv_scale.getWidth(), params.width + (int) dx);
            params.height = Math.max(iv_scale.getHeight(), params.height + (int) dy);
            setLayoutParams(params);
        } else {
            setX(getX() + dx);
            setY(getY() + dy);
        }
        return true;
    }
}
