// Stand-in for Facebook Audience Network, which no registry here serves: a banner view that never
// fills.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(this);
    }

    /**
     * Always reports no fill; the real SDK requests an ad.
     */
    public void loadAd(LoadAdConfig config) {
        config.reportNoFill();
    }

    public void destroy() {
    }
}
