// Stand-in for Facebook Audience Network, which no registry here serves: ads never fill.
package com.facebook.ads;

public interface Ad {
}
