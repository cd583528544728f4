/*
 * Tests when the app-open manager shows a held ad. Each test takes the manager that Host finds on
 * the application, plants an ad and its load time directly in it, then triggers onStart either by
 * starting an activity or by calling it. The show count on TestAd and the static isShowingAd flag
 * show whether the manager showed the ad.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ads.AppOpenManager;
import garrebex.wastickerapps.godstickers.Ui.Act_Home;
import garrebex.wastickerapps.godstickers.Ui.Act_Launcher;
import garrebex.wastickerapps.godstickers.Ui.Act_Privacy;

public class AppOpenManagerTest extends Host {
    /**
     * Counts show calls and still runs AppOpenAd.show, so the test sees both the count and the
     * manager's reaction to the show.
     */
    static class TestAd extends AppOpenAd {
        int shown;

        @Override
        public void show(Activity activity, FullScreenContentCallback callback) {
            shown++;
            super.show(activity, callback);
        }
    }

    AppOpenManager manager;

    @Before
    public void findAppsManager() {
        // isShowingAd is static and outlives a test. The first test leaves it true, so without
        // this reset the next test's fresh ad would be held back.
        AppOpenManager.isShowingAd = false;
        manager = appOpenManager();
    }

    private TestAd hold(long age) {
        TestAd ad = new TestAd();
        manager.appOpenAd = ad;
        // Backdates the load time by age milliseconds. hold(0) gives a fresh ad, and hold(4 *
        // 3600000L) gives one loaded four hours ago.
        manager.loadTime = new Date().getTime() - age;
        return ad;
    }

    @Test
    public void showsHeldAdWhenTheAppComesToTheForeground() {
        TestAd ad = hold(0);
        start(Act_Home.class, null);
        assertEquals(1, ad.shown);
        assertTrue(AppOpenManager.isShowingAd);
    }

    @Test
    public void oldAdLaunchAndPrivacyScreensAndShowingAd() {
        AdConfig.appId = "app-open-unit";
        start(Act_Home.class, null);
        // This four-hour-old ad is not shown. onStart requests a new ad for AdConfig.appId
        // instead.
        TestAd old = hold(4 * 3600000L);
        // Cleared so that the check below proves onStart made a new request, not an earlier one.
        AppOpenAd.lastRequestedAdUnitId = null;
        manager.onStart();
        assertEquals(0, old.shown);
        assertEquals("app-open-unit", AppOpenAd.lastRequestedAdUnitId);

        // While another ad is showing, even a fresh held ad is not shown.
        AppOpenManager.isShowingAd = true;
        TestAd fresh = hold(0);
        manager.onStart();
        assertEquals(0, fresh.shown);
        AppOpenManager.isShowingAd = false;

        // With the privacy screen and then the launcher as the current activity, onStart shows
        // nothing. The held ad stays in place and isShowingAd stays false.
        start(Act_Privacy.class, null);
        manager.onStart();
        assertEquals(0, fresh.shown);
        start(Act_Launcher.class, new Intent(app, Act_Launcher.class));
        manager.onStart();
        assertEquals(0, fresh.shown);
        assertSame(fresh, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
