package com.zenrora.mediaplayer.landscape;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Screen that sends one analytics screen event on creation and loads a banner ad.
 */
public class Aboutus extends AppCompatActivity {
    AdView mAdView;
    AdRequest adRequest;
    AnalyticsClass analyticsClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        mAdView = findViewById(R.id.adView);
        analyticsClass = new AnalyticsClass(this);
        analyticsClass.sendScreenAnalytics(this, "ABOUTUS ACTIVTY");
        Banner_ad();
    }

    /**
     * The request is built with two test devices and loaded into the banner.
     */
    public void Banner_ad() {
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice(getString(R.string.admob_id)).build();
        mAdView.loadAd(adRequest);
    }
}
