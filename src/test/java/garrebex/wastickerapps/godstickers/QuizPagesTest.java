/*
 * Calls ApplicationClass's three quiz-page helpers through one Consumer each, with a started Home
 * screen as the context, so one loop covers all three. When offline, each helper must show a
 * dialog that back does not close and the positive button does, and must start no activity. When
 * online, each must start a Chrome custom tab on its own URL with the toolbar colour set.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;

import java.util.function.Consumer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import garrebex.wastickerapps.godstickers.Ui.Act_Home;

public class QuizPagesTest extends Host {
    private final Consumer<Context> qureka = ApplicationClass::openQurekaIfOnline;
    private final Consumer<Context> gamezop = ApplicationClass::openGamezopIfOnline;
    private final Consumer<Context> predchamp = ApplicationClass::openPredchampIfOnline;

    @Test
    public void offlineShowsADialogThatOnlyOkCloses() {
        // With no active network info, the helpers treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Act_Home screen = start(Act_Home.class, null);
        for (Consumer<Context> open : java.util.List.of(qureka, gamezop, predchamp)) {
            open.accept(screen);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The button's dismiss is posted to the main looper, so pending work is run before
            // checking.
            idle(0);
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void onlineOpensThePageInAChromeCustomTab() {
        Act_Home screen = start(Act_Home.class, null);
        String[] urls = {ApplicationClass.qurekaUrl, ApplicationClass.gamezopUrl, ApplicationClass.predchampUrl};
        // i walks urls in the same order as the helper list, so each helper is matched with its
        // own URL.
        int i = 0;
        for (Consumer<Context> open : java.util.List.of(qureka, gamezop, predchamp)) {
            open.accept(screen);
            Intent tab = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, tab.getAction());
            assertEquals(urls[i++], tab.getDataString());
            assertEquals("com.android.chrome", tab.getPackage());
            // A default of 0 makes a missing toolbar colour extra fail the check instead of
            // matching.
            assertEquals(0xFF3F51B5, tab.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        }
    }
}
