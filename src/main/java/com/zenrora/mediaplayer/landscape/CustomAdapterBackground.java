package com.zenrora.mediaplayer.landscape;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Lists the backgrounds in the mirror list's rows; tapping one shows it behind the canvas and
 * hides the list.
 */
public class CustomAdapterBackground extends CustomAdapterMirror {

    public CustomAdapterBackground(Context context, ArrayList<Integer> backgroundImages) {
        super(context, backgroundImages, null);
    }

    @Override
    public void onBindViewHolder(CustomAdapterMirror.MyViewHolder holder, final int position) {
        holder.image.setImageResource(mirrorImages.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity_landscape.selectedImage.setImageResource(mirrorImages.get(position));
                MainActivity_landscape.recyclerView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
