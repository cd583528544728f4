/*
 * Tests the exit screen. The banner takes AdConfig.amBannerId. The three-slide slider moves on by
 * itself, and a clicked slide opens its quiz page in Chrome. The grid lists the developer's other
 * apps from the backend and opens their store pages. Rate, More and Share send their intents, and
 * back finishes the screen. When offline, the list is hidden and a slide click shows a dialog
 * instead of starting anything.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.potyvideo.slider.library.SliderLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ui.Act_Exit;

public class ExitTest extends Host {
    /**
     * Returns the index of the first visible child, or -1 if none is visible. The slider is
     * assumed to show one slide at a time, so this index is the current slide.
     */
    private static int visibleSlide(SliderLayout slider) {
        for (int i = 0; i < slider.getChildCount(); i++) {
            if (slider.getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void sliderOpensPromoPageAndGridListsOtherApps() throws Exception {
        AdConfig.amBannerId = "banner-2";
        Act_Exit screen = start(Act_Exit.class, null);
        assertEquals("banner-2", ((AdView) ((LinearLayout) screen.findViewById(R.id.last)).getChildAt(0)).getAdUnitId());

        SliderLayout slider = screen.findViewById(R.id.slider);
        assertEquals(3, slider.getChildCount());
        int first = visibleSlide(slider);
        // Four seconds of main-looper time must be enough for the slider to advance, so the
        // visible index must differ from the first one.
        idle(4000);
        int second = visibleSlide(slider);
        assertNotEquals(first, second);
        View slide = slider.getChildAt(second);
        slide.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        // The slide's second child holds its name, and that name picks the URL the slide must
        // open. The slide reached may be any of the three, so the map covers all of them.
        String name = ((TextView) ((ViewGroup) slide).getChildAt(1)).getText().toString();
        Map<String, String> urls = Map.of("Qureka", ApplicationClass.qurekaUrl,
                "Gamezop", ApplicationClass.gamezopUrl, "Predchamp", ApplicationClass.predchampUrl);
        assertEquals(urls.get(name), page.getDataString());
        // The page must be opened in Chrome, the same package that QuizPagesTest expects from the
        // quiz-page helpers.
        assertEquals("com.android.chrome", page.getPackage());

        GridView grid = screen.findViewById(R.id.list_category);
        // The grid fills from the backend off the main thread. The looper therefore runs in 20 ms
        // steps until the adapter is set and a first row exists.
        waitFor(Duration.ofMillis(20), () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // The backend data holds two apps of the developer. The first row is the love stickers
        // app, so clicking it opens that package's market link.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("market://details?id=garrebex.wastickerapps.lovestickers", shadowOf(app).getNextStartedActivity().getDataString());

        screen.onBackPressed();
        // Back finishes this screen instead of returning to Home through another intent.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateMoreAndShareSendTheirIntents() {
        Act_Exit screen = start(Act_Exit.class, null);
        screen.findViewById(R.id.tv_rate).performClick();
        // Rate opens this app's own store page, built from its package name.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.tv_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Garrebex", shadowOf(app).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text ends with this app's store URL, also built from its package name. The
        // chooser wraps the ACTION_SEND intent as EXTRA_INTENT.
        assertEquals("Download Stickers from - https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineHidesTheListAndASlideShowsTheDialog() {
        // With no active network info, the screen treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Act_Exit screen = start(Act_Exit.class, null);
        assertEquals(View.GONE, screen.findViewById(R.id.linearLayoutRecycle).getVisibility());
        SliderLayout slider = screen.findViewById(R.id.slider);
        slider.getChildAt(visibleSlide(slider)).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog replaces the page, so no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
