/*
 * Checks that ApplicationClass.onCreate, run by Robolectric from the manifest, registered the
 * app-open manager and started OneSignal with its app id and the application context. It then
 * checks that the launcher entry leads to Act_Home.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.onesignal.OneSignal;

import org.junit.Test;

import garrebex.wastickerapps.godstickers.Ui.Act_Home;

public class AppStartTest extends Host {
    @Test
    public void startsFromLauncherEntryWithAppOpenManagerAndPush() throws Exception {
        assertTrue(app instanceof ApplicationClass);
        assertNotNull(appOpenManager());
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertEquals(app, OneSignal.context);

        assertTrue(launch() instanceof Act_Home);
    }
}
