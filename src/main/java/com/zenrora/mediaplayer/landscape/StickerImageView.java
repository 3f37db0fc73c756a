package com.zenrora.mediaplayer.landscape;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A sticker that shows the bitmap in mirror layout m&lt;position&gt;, position being the mirror row
 * last tapped.
 */
public class StickerImageView extends StickerView {

    public StickerImageView(MainActivity_landscape context, Bitmap bitmap) {
        super(context, mirror(context, bitmap));
    }

    /**
     * Reads the position each time, so a sticker built right after a mirror tap uses the new one.
     */
    static View mirror(MainActivity_landscape context, Bitmap bitmap) {
        int position = context.getSharedPreferences(MainActivity_landscape.mypreference, Context.MODE_PRIVATE)
                .getInt(MainActivity_landscape.imagename, 0);
        View layout = LayoutInflater.from(context).inflate(
                context.getResources().getIdentifier("m" + position, "layout", context.getPackageName()), null);
        show(layout, bitmap);
        return layout;
    }

    static void show(View view, Bitmap bitmap) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), bitmap);
            }
        }
    }
}
