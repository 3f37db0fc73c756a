package com.zenrora.mediaplayer.landscape;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands screen hits and tap events to the analytics service.
 */
public class AnalyticsClass {
    FirebaseAnalytics firebaseAnalytics;

    public AnalyticsClass(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void sendScreenAnalytics(Activity activity, String screenName) {
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    /**
     * Event names may hold letters, digits and underscores only, so the names go as parameters.
     */
    public void sendEventAnalytics(String category, String action) {
        Bundle params = new Bundle();
        params.putString("category", category);
        params.putString("action", action);
        firebaseAnalytics.logEvent("tap", params);
    }
}
