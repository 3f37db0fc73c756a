/*
 * Acts as the home screen. The gallery and camera tiles start a square image-cropping flow, and
 * the cropped image's URI is forwarded to MainActivity_rasor. The about, rate and share icons each
 * log an analytics event, then open the about screen, a rating dialog or the share action. The
 * analytics and RandomMethods helpers are created in onCreate before any listener can use them,
 * and the banner ad is loaded last. Back presses are intercepted by a rating prompt, and only its
 * NO answer closes the screen.
 */
package com.zenrora.mediaplayer.landscape;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenrora.mediaplayer.landscape.ads.InterstitialAdSingleton;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class MainActivity extends AppCompatActivity {
    private static final int CAMERA_REQUEST = 1888;
    Context context;
    Bitmap mphoto;
    ImageView aboutbutton, ratebutton, sharebutton;
    LinearLayout gallerylayout, cameralayout;
    AdView mAdView;
    AdRequest adRequest;
    RandomMethods randomMethods;
    AnalyticsClass analyticsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both helpers are created before the listeners are set, since every tap handler calls
        // into one of them.
        analyticsClass = new AnalyticsClass(this);
        randomMethods = new RandomMethods(this);
        mAdView = findViewById(R.id.adView);
        gallerylayout = findViewById(R.id.galleryLayout);
        cameralayout = findViewById(R.id.cameraLayout);


        gallerylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Crop screen with guidelines, locked to a square (100:100). The gallery and
                // camera tiles differ only in the boolean passed to CropImage.activity, and the
                // result arrives in onActivityResult.
                CropImage.activity(null, false).setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(100, 100)
                        .setActivityTitle(getString(R.string.app_name))
                        .start(MainActivity.this);
                analyticsClass.sendEventAnalytics("gallery Button ", "Tapped");

            }
        });

        cameralayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CropImage.activity(null, true).setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(100, 100)
                        .setActivityTitle(getString(R.string.app_name))
                        .start(MainActivity.this);
                analyticsClass.sendEventAnalytics("camera Button ", "Tapped");
            }
        });


        OnClickImageView();
        Banner_ad();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the cropper's reply is handled; other request codes fall through without effect.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // The cropped URI is passed as a string under "selected_image", the same key
                // MainActivity_landscape uses when it opens MainActivity_rasor.
                Uri resultUri = result.getUri();
                Intent intent = new Intent(this, MainActivity_rasor.class);
                intent.putExtra("selected_image", resultUri.toString());
                startActivity(intent);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, "Crop failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void Banner_ad() {
        // Relies on mAdView having been looked up in onCreate before this call. The request
        // carries two test-device ids.
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.admob_id)).build();
        mAdView.loadAd(adRequest);
    }

    private void showInterstitialAd() {
        // Reaches the shared interstitial instance through the application context; it is called
        // right after the about screen is started.
        InterstitialAdSingleton.getInstance(getApplicationContext()).showInterstitial();

    }


    /**
     * Must run after setContentView, because it looks up the three icons in the inflated layout
     * and binds their taps.
     */
    public void OnClickImageView() {
        aboutbutton = findViewById(R.id.imageaboutus);
        aboutbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsClass.sendEventAnalytics("aboutus ", "Tapped");
                Intent about_intent = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(about_intent);
                showInterstitialAd();
            }
        });
        ratebutton = findViewById(R.id.imagerate);
        ratebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsClass.sendEventAnalytics("rateus main screen ", "Tapped");
                // In this rate dialog, NO only dismisses it. In the back-press dialog, NO also
                // finishes the activity.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                alertDialogBuilder.setMessage("We would like to know your experience, please give us your feedback.");
                alertDialogBuilder.setTitle("Rate Us");
                alertDialogBuilder.setPositiveButton("YES",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int arg1) {
                                randomMethods.rateUs();
                            }
                        });
                alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int arg1) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialogBuilder.show();
            }
        });
        sharebutton = findViewById(R.id.imageshare);
        sharebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                analyticsClass.sendEventAnalytics("share ", "Tapped");
                randomMethods.shareApp();
            }
        });
    }


    /**
     * super.onBackPressed is never called, so back never closes the screen by itself. YES starts
     * the rating flow and leaves the activity open; NO dismisses the dialog and finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setMessage("We would like to know your experience, please give us your feedback.");
        alertDialogBuilder.setTitle("Rate Us");
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int arg1) {
                        randomMethods.rateUs();
                    }
                });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int arg1) {
                dialogInterface.dismiss();
                MainActivity.this.finish();
            }
        });
        alertDialogBuilder.show();
    }
}
