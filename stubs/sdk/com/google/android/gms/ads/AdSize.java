// Stand-in for Google Mobile Ads, which no registry here serves: the banner sizes the app asks for.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER, MEDIUM_RECTANGLE
}
