package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import garrebex.wastickerapps.godstickers.Ads.AppOpenManager;
import garrebex.wastickerapps.godstickers.Ui.Act_Home;

public class AppStartTest extends Host {
    @Test
    public void startsFromLauncherEntryWithAppOpenManagerAndPush() throws Exception {
        assertTrue(app instanceof ApplicationClass);
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof AppOpenManager));
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertEquals(app, OneSignal.context);

        assertTrue(launch() instanceof Act_Home);
    }
}
