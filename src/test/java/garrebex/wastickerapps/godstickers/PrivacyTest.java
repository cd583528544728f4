/*
 * Opens the privacy screen and checks that it loads the policy page, builds its banner with
 * AdConfig.amBannerId and starts IronSource with AdConfig.adKey. It then checks that the back
 * button starts Home on a new, cleared task, asks StartApp for exactly one ad and finishes the
 * screen.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.Test;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ui.Act_Home;
import garrebex.wastickerapps.godstickers.Ui.Act_Privacy;

public class PrivacyTest extends Host {
    @Test
    public void showsPolicyAndBackOpensHomeWithStartAppInterstitial() {
        AdConfig.amBannerId = "banner-3";
        // Cleared first so that the check after start proves this screen set the key.
        IronSource.appKey = null;
        Act_Privacy screen = start(Act_Privacy.class, null);
        assertEquals("https://privacy-policy.example", shadowOf((WebView) screen.findViewById(R.id.webV)).getLastLoadedUrl());
        assertEquals("banner-3", ((AdView) ((LinearLayout) screen.findViewById(R.id.last)).getChildAt(0)).getAdUnitId());
        assertEquals(AdConfig.adKey, IronSource.appKey);

        // Read just before the click, so the count after it covers only the ad that back asked
        // for.
        int asked = StartAppAd.adsAskedFor;
        screen.findViewById(R.id.backbtn).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_Home.class.getName(), home.getComponent().getClassName());
        // Both flags must be set and no others, since the whole flag word is compared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertEquals(asked + 1, StartAppAd.adsAskedFor);
        assertTrue(screen.isFinishing());
    }
}
