/*
 * Creates one interstitial ad on the first getInstance call and starts loading it at once. Later
 * calls return that instance and ignore their context. showInterstitial shows the ad only when it
 * has loaded, then starts loading the next one.
 */
package com.zenrora.mediaplayer.landscape.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad for the whole process.
 */
public class InterstitialAdSingleton {
    private static InterstitialAdSingleton instance;
    InterstitialAd interstitialAd;

    private InterstitialAdSingleton(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized InterstitialAdSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new InterstitialAdSingleton(context);
        }
        return instance;
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Loads the next ad right after showing; when nothing has loaded, nothing is shown and
            // no new load is started.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
