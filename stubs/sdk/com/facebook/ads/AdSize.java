// Stand-in for Facebook Audience Network, which no registry here serves.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
