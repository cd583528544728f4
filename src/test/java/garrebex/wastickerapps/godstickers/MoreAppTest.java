/*
 * Tests the more-apps screen. The grid lists the developer's apps from the backend, each icon
 * loads at a third of the screen width, and a click opens the store page. Each banner container
 * holds one view, both before and after a pause and resume, and the back button starts Home and
 * finishes the screen. A second test gives the backend only another developer's row and expects an
 * empty grid and a toast.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ads.AppItem;
import garrebex.wastickerapps.godstickers.Ui.Act_Home;
import garrebex.wastickerapps.godstickers.Ui.Act_MoreApp;

public class MoreAppTest extends Host {
    @Test
    public void listsTheDevelopersOtherAppsAndOpensTheirStorePage() throws Exception {
        // Set before the screen starts, because the banners take their ids while the screen is set
        // up.
        AdConfig.amBannerId = "banner-1";
        AdConfig.fbBannerId = "fb-banner-1";
        Act_MoreApp screen = start(Act_MoreApp.class, null);
        GridView grid = screen.findViewById(R.id.list_category);
        // The grid fills off the main thread, so the looper runs in 20 ms steps until the first
        // row is laid out.
        waitFor(Duration.ofMillis(20), () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("garrebex.wastickerapps.lovestickers", ((AppItem) grid.getAdapter().getItem(0)).getAppUrl());
        assertEquals("Love Stickers", ((TextView) grid.getChildAt(0).findViewById(R.id.appName)).getText().toString());
        // The icon's name has a space. The backend's image comes resized to a third of the screen,
        // where a failed load would show the launcher icon.
        ImageView icon = grid.getChildAt(0).findViewById(R.id.appIcon);
        // One third of the screen width, using integer division. On a 1080-pixel-wide screen, for
        // example, the bitmap must be 360 pixels wide.
        int third = app.getResources().getDisplayMetrics().widthPixels / 3;
        waitFor(Duration.ofMillis(50), () -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == third);

        // Position 1 is the second app, whose package becomes the market link checked below.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=garrebex.wastickerapps.funnystickers", store.getDataString());

        assertEquals("banner-1", ((AdView) ((LinearLayout) screen.findViewById(R.id.last)).getChildAt(0)).getAdUnitId());
        assertEquals("fb-banner-1", ((com.facebook.ads.AdView) ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildAt(0)).getPlacementId());
        // Back from another screen: the banners are built again, one of each.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // Each container holds exactly one child after the rebuild, so the earlier banner is not
        // left beside the new one.
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.last)).getChildCount());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildCount());

        // The back button starts Home and also finishes this screen.
        screen.findViewById(R.id.backbtn).performClick();
        assertEquals(Act_Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownDeveloperGivesMessageAndEmptyGrid() throws Exception {
        // A fresh directory with one row for another developer, so the reply holds no app of
        // Garrebex.
        Path data = Files.createTempDirectory("backend");
        Files.writeString(data.resolve("data.tsv"), "app\tSomeoneElse\tpkg\tName\ticon.png\n");
        // Host resets backend.dir before each test, so this change lasts only for this test.
        backend.dir = data;
        Act_MoreApp screen = start(Act_MoreApp.class, null);
        GridView grid = screen.findViewById(R.id.list_category);
        // With Duration.ZERO the looper runs without moving its clock, with 10 ms real sleeps
        // between rounds, until the adapter is set.
        waitFor(Duration.ZERO, () -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("No apps of Garrebex", ShadowToast.getTextOfLatestToast());
    }
}
