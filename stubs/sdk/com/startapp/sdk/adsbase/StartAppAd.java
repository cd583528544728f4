// Stand-in for the StartApp SDK, which no registry here serves: it shows nothing and counts the
// interstitials it was asked for.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public static int adsAskedFor;

    public static void disableSplash() {
    }

    /**
     * Shows nothing; the real SDK shows an interstitial.
     */
    public static void showAd(Context context) {
        adsAskedFor++;
    }
}
