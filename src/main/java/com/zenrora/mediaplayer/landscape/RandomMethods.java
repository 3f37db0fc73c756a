/*
 * Opens the app's store listing and shares its link, both built from the context's package name.
 * rateUs tries the market: scheme first and opens the web listing only when no activity can take
 * it; shareApp sends the app name and web link as plain text through a chooser.
 */
package com.zenrora.mediaplayer.landscape;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's store page and shares its link.
 */
public class RandomMethods {
    Context context;

    public RandomMethods(Context context) {
        this.context = context;
    }

    public void rateUs() {
        try {
            // Uses the package name at run time, so the link follows the installed application id.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // No store app: the same listing opens in the browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink())));
        }
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name) + ": " + storeLink());
        // The chooser wraps the send intent, which then sits in its EXTRA_INTENT.
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    private String storeLink() {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }
}
