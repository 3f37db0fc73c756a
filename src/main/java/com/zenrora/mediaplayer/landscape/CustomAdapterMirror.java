package com.zenrora.mediaplayer.landscape;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the mirror thumbnails; tapping one stores its position and redraws the canvas with a new
 * sticker of the same bitmap.
 */
public class CustomAdapterMirror extends RecyclerView.Adapter<CustomAdapterMirror.MyViewHolder> {
    /**
     * This file name and key must match the ones MainActivity_landscape reads in onCreate, or the
     * chosen position is lost.
     */
    public static final String mypreference = "mypref";
    public static final String imagename = "drawable";
    private static int RESULT_LOAD_IMG = 1;
    public int imageposition;
    ArrayList<Integer> mirrorImages;
    Context context;
    SharedPreferences sp;
    String imgDecodableString;
    SharedPreferences sharedpreferences;
    Bitmap bitmap;


    /**
     * The context must be a MainActivity_landscape, because the click handler casts it to that
     * type.
     */
    public CustomAdapterMirror(Context context, ArrayList<Integer> mirrorImages, Bitmap bitmap) {    //initializing the constructor with the context, the image list and the bitmap

        this.context = context;
        this.mirrorImages = mirrorImages;
        this.bitmap = bitmap;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //inflate the row layout

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CustomAdapterMirror.MyViewHolder holder, final int position) {
        //there mirrorImages[] array is our main image array and it will be chosen when the position of it matches with the
        //position of the holder
        holder.image.setImageResource(mirrorImages.get(position));
        // The listener uses the final position captured at bind time, so the stored value is the
        // row index, not a drawable id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View view) {

                // Uses the same preference file and key that MainActivity_landscape reads into
                // mirrorPosition, with 0 as the default there.
                sharedpreferences = context.getSharedPreferences
                        (mypreference, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putInt(imagename, position);
                sp = context.getSharedPreferences("setback", Context.MODE_PRIVATE);
                // commit() writes synchronously before the canvas is rebuilt, which is why the
                // ApplySharedPref lint check is suppressed.
                editor.commit();
                StickerView stickerView = new StickerImageView((MainActivity_landscape) context, bitmap);
                // The static canvas and recyclerView are set by MainActivity_landscape.onCreate,
                // so clicks only work after that activity is created.
                MainActivity_landscape.canvas.removeAllViews();
                MainActivity_landscape.canvas.addView(stickerView);


                // The list is hidden once a choice is made; the mirror button shows it again.
                MainActivity_landscape.recyclerView.setVisibility(View.INVISIBLE);

            }

        });

    }

    @Override
    public int getItemCount() {
        //mirrorImages array nothing but the main image array contains the data to populate in the views
        return mirrorImages.size();

    }


    //Initializing the Views
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }
}
