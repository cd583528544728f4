// Stand-in for Facebook Audience Network, which no registry here serves: ads never fill.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
