/*
 * Runs a full-screen editor that receives the picked image either as encoded bytes in "coco" or as
 * a URI string in "selected_image". Either way it ends up with both a bitmap and a URI, and places
 * the bitmap on the canvas as a StickerImageView. The bottom bar can fill one shared RecyclerView
 * with background or mirror thumbnails, open MainActivity_rasor with the URI, or save a PNG
 * snapshot of ll_main. Back returns to MainActivity instead of finishing.
 */
package com.zenrora.mediaplayer.landscape;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class MainActivity_landscape extends Activity {

    /**
     * Static so CustomAdapterMirror can hide the list and replace the canvas; onDestroy lets go of
     * this activity's views.
     */
    static RecyclerView recyclerView;
    public static final String mypreference = "mypref";
    public static final String imagename = "drawable";
    ByteArrayOutputStream bytearrayoutputstream;
    FileOutputStream fileoutputstream;
    File file;
    static FrameLayout canvas;
    Bitmap bitmap2;
    RelativeLayout ll_main;
    Uri selectedImageUri;
    /**
     * Index of the last mirror thumbnail tapped, read from preferences in onCreate.
     */
    int mirrorPosition=0;
    ArrayList<Integer> backgroundImages = new ArrayList<>((Arrays.asList(R.drawable.tn_1, R.drawable.tn_2, R.drawable.tn_3, R.drawable.tn_4,
            R.drawable.tn_5, R.drawable.tn_6, R.drawable.tn_7, R.drawable.tn_8, R.drawable.tn_9,
            R.drawable.tn_10, R.drawable.tn_11, R.drawable.tn_12, R.drawable.tn_13, R.drawable.tn_14)));
    /**
     * Thumbnails for the mirror list, ten resource ids indexed by the position that
     * CustomAdapterMirror stores.
     */
    ArrayList<Integer> mirrorImages = new ArrayList<>(Arrays.asList(R.drawable.cn1, R.drawable.cn2, R.drawable.cn3,
            R.drawable.cn4, R.drawable.cn5, R.drawable.cn6, R.drawable.cn7, R.drawable.cn8, R.drawable.cn9, R.drawable.cn10));
    SharedPreferences sharedpreferences;
    LinearLayout backgroundlayout, mirrorlayout, savelayout, rasorlayout;

    static ImageView selectedImage;
    int widthOfscreen = 0;
    int heightOfScreen = 0;
    SharedPreferences sp_string;
    boolean crop;
    String action;

    AdView mAdView;
    AdRequest adRequest;
    AnalyticsClass analyticsClass;
    int layoutID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_landscape);
        selectedImage = findViewById(R.id.display);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Falls back to 0 until CustomAdapterMirror has stored a tapped position under the same
        // file and key.
        mirrorPosition = sharedpreferences.getInt(imagename, 0);
        // Builds a name from the package name followed directly by layout/m and the position. For
        // example, position 3 gives the package name then layout/m3. getIdentifier returns 0 when
        // no resource matches.
        layoutID=getResources().getIdentifier(getPackageName()+"layout/m"+mirrorPosition, null, null);
        ll_main = findViewById(R.id.ll_main);
        if (getIntent().hasExtra("coco")) {
            // The "coco" bytes are decoded, then inserted into the media store so the rest of the
            // screen also has a content URI for the image.
            bitmap2 = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("coco"), 0, getIntent().getByteArrayExtra("coco").length);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap2, "Title", null);
            selectedImageUri = Uri.parse(path);
        } else {
            // Without "coco", the "selected_image" extra must be present, since its URI string is
            // parsed here.
            selectedImageUri = Uri.parse(getIntent().getStringExtra("selected_image"));
            try {
                bitmap2 = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Image not loaded", Toast.LENGTH_SHORT).show();
                // On a failed load the activity finishes and returns before init runs or any
                // listener is set.
                finish();
                return;
            }
        }

        // init must come before the list listeners below, which use the static recyclerView it
        // assigns.
        init( );
        canvas = findViewById(R.id.canvasView);
        // The sticker is the canvas's first child, which the save handler reaches with
        // getChildAt(0). CustomAdapterMirror keeps that true by clearing the canvas before adding
        // its own sticker.
        final StickerView stickerView = new StickerImageView(this, bitmap2);
        canvas.addView(stickerView);

        mirrorlayout = findViewById(R.id.mirrorlayout);
        backgroundlayout = findViewById(R.id.bgLayout);
        rasorlayout = findViewById(R.id.erasorlayout);
        savelayout = findViewById(R.id.savelayout);


        backgroundlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Span count 1 gives a single-column list, and the new adapter replaces whatever
                // list was shown before.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                recyclerView.setLayoutManager(gridLayoutManager);
                CustomAdapterBackground customAdapter = new CustomAdapterBackground(MainActivity_landscape.this, backgroundImages);
                recyclerView.setAdapter(customAdapter);

                recyclerView.setVisibility(View.VISIBLE);



            }
        });
        mirrorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                recyclerView.setLayoutManager(gridLayoutManager);
                // The adapter receives bitmap2, so a tapped mirror rebuilds the sticker from the
                // same image.
                CustomAdapterMirror customAdapterm = new CustomAdapterMirror(MainActivity_landscape.this, mirrorImages,bitmap2);
                recyclerView.setAdapter(customAdapterm);


                recyclerView.setVisibility(View.VISIBLE);

            }
        });

        rasorlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getApplicationContext(),MainActivity_rasor.class);
                // Passes the URI under the same key MainActivity uses, so both screens hand
                // MainActivity_rasor the image the same way.
                intent.putExtra("selected_image", selectedImageUri.toString());
               startActivity(intent);
            }
        });

        savelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((StickerView) canvas.getChildAt(0)).iv_scale.setVisibility(View.INVISIBLE);
                 // The list is hidden after the sticker's scale handle, so neither one appears in
                 // the snapshot.
                 recyclerView.setVisibility( View.INVISIBLE );
                takeScreenshot();

            }
        });
        mAdView = findViewById(R.id.adView);
        Banner_ad();
    }


    public void Banner_ad() {
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.admob_id)).build();
        mAdView.loadAd(adRequest);
    }


    void init() {
        recyclerView = findViewById(R.id.recyclerView);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that owns the current canvas clears the statics. An older instance
        // destroyed after a newer one was created leaves the newer views in place.
        if (canvas != null && canvas.getContext() == this) {
            recyclerView = null;
            canvas = null;
            selectedImage = null;
        }
    }

    private void takeScreenshot() {
        View v = getWindow().getDecorView().findViewById(R.id.ll_main);
        // The drawing cache is enabled only while b is built from it.
        v.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        saveToExternalStorage(b);
    }

    private String saveToExternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        String dir = Environment.getExternalStorageDirectory().toString();
        // Names the file by local time down to the second: picture_, then year, month, day, a
        // literal T, hour, minute, second, and .png. Saves within the same second get the same
        // name.
        SimpleDateFormat date_format = new SimpleDateFormat( "yyyyMMdd'T'HHmmss" );
        String currentDateandTime = date_format.format( new Date() );
        String imageFileName = "picture_" + currentDateandTime + ".png";
        File folder = new File(dir + "/" + "My Photo Mirror");
        if (!folder.exists()) {
            // mkdir creates only this last folder level.
            folder.mkdir();
        }

        file = new File(folder + "/" + imageFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A false return from compress becomes an IOException, so it reaches the same "Image
            // not saved" path as stream errors.
            if (!bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Image not written");
            }
            Toast.makeText(cw, "Image Saved", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(cw, "Image not saved", Toast.LENGTH_SHORT).show();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned even after a failed write; takeScreenshot ignores it.
        return file.getAbsolutePath();
    }


    @Override
    public void onBackPressed() {

        // CLEAR_TOP brings an existing MainActivity forward and finishes the activities above it
        // in the task. super is not called, so this screen is not finished directly.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
