// Stand-in for Google Mobile Ads, which no registry here serves: an interstitial that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        // Always false here, unlike a real loaded ad.
        return false;
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
