/*
 * Drives the launcher splash against the backend's data directory. The first test waits until the
 * reply is stored under AdIds, then runs 3 s of looper time, and expects Home to start, the splash
 * to finish, the ids to be copied into prefs and AdConfig, and an app-open ad to be requested. The
 * second test leaves the splash after 1 s and expects nothing to start afterwards. The third swaps
 * the data file to cover test mode, a missing row and a missing file.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ironsource.mediationsdk.IronSource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ui.Act_Home;
import garrebex.wastickerapps.godstickers.Ui.Act_Launcher;

public class SplashTest extends Host {
    @Test
    public void storesAdIdsThenGoesHomeWhenAppOpenAdFails() throws Exception {
        // Cleared so that the later wait proves the splash set the user id.
        IronSource.userId = null;
        Act_Launcher splash = start(Act_Launcher.class, null);
        SharedPreferences prefs = app.getSharedPreferences("AdIds", 0);
        // The reply arrives off the main thread, so the looper runs without moving its clock until
        // appId is stored.
        waitFor(Duration.ZERO, () -> prefs.contains("appId"));
        // Moving the clock 3 s past the stored reply lets the splash's timed steps run, so Home
        // has been started by now.
        idle(3000);
        assertEquals(Act_Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        assertEquals("app-id-god", prefs.getString("appId", null));
        // The stored keys keep their own spelling, such as fbRewardid and amBannerid with a
        // lower-case i.
        assertEquals("fb-reward-god", prefs.getString("fbRewardid", null));
        assertEquals("app-id-god", AdConfig.appId);
        assertEquals("banner-god", AdConfig.amBannerId);
        assertEquals("int-god", AdConfig.amIntId);
        assertEquals("fb-int-god", AdConfig.fbIntId);
        assertEquals("app-id-god", AppOpenAd.lastRequestedAdUnitId);
        // The advertising id is read off the main thread.
        waitFor(Duration.ZERO, () -> "userId".equals(IronSource.userId));
        assertEquals(AdConfig.adKey, IronSource.appKey);
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingLater() {
        ActivityController<Act_Launcher> splash = Robolectric.buildActivity(Act_Launcher.class).setup();
        idle(1000);
        // Destroyed after 1 s. The 3 s that follow cover the splash's timed steps, and nothing may
        // be started in them.
        splash.pause().stop().destroy();
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void testModeFailedReplyAndHttpError() throws Exception {
        Path data = Files.createTempDirectory("backend");
        backend.dir = data;
        String pkg = app.getPackageName();
        // Two rows: this package with test mode "true", and a row for com.dummyapptesting. The
        // stored ids come from the second row, so test mode makes the splash use that row's ids.
        Files.writeString(data.resolve("data.tsv"),
                "ads\t" + pkg + "\ttrue\ta\tb\tc\td\te\tf\tg\n"
                        + "ads\tcom.dummyapptesting\tfalse\tapp-test\tbanner-test\tint-test\tr\tfb\tfi\tfr\n");
        start(Act_Launcher.class, null);
        SharedPreferences prefs = app.getSharedPreferences("AdIds", 0);
        waitFor(Duration.ZERO, () -> prefs.contains("appId"));
        assertEquals("app-test", prefs.getString("appId", null));
        assertEquals("banner-test", prefs.getString("amBannerid", null));

        // Only another package's row is present, so the splash shows a toast saying there are no
        // settings for this package.
        Files.writeString(data.resolve("data.tsv"), "ads\tother.package\tfalse\ta\tb\tc\td\te\tf\tg\n");
        start(Act_Launcher.class, null);
        waitFor(Duration.ZERO, () -> ShadowToast.getLatestToast() != null);
        assertEquals("No ad settings for " + pkg, ShadowToast.getTextOfLatestToast());

        // With no data file, the backend answers with an error and the splash shows the status
        // code 500 as its toast.
        Files.delete(data.resolve("data.tsv"));
        start(Act_Launcher.class, null);
        waitFor(Duration.ZERO, () -> "500".equals(ShadowToast.getTextOfLatestToast()));
    }
}
