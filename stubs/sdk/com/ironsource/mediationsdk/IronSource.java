// Stand-in for the IronSource mediation SDK, which no registry here serves: it keeps what it is
// given, has no advertising id and never has an interstitial ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

public class IronSource {
    public enum AD_UNIT {
        BANNER, INTERSTITIAL
    }

    public static String appKey;
    public static String userId;

    /**
     * Always null; the real SDK gives the advertising id.
     */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
    }

    public static void setUserId(String userId) {
        IronSource.userId = userId;
    }

    public static void loadInterstitial() {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial() {
    }

    public static void onResume(Activity activity) {
    }
}
