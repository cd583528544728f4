package garrebex.wastickerapps.godstickers.Ads;

import androidx.lifecycle.i;
import androidx.lifecycle.n;

/**
 * Sends lifecycle events to AppOpenManager.onStart, and only for ON_START.
 */
public class AppOpenManager_LifecycleAdapter implements androidx.lifecycle.d_2 {

    final AppOpenManager manager;

    AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(i owner, androidx.lifecycle.e_2.a_2 event, boolean onAny, n methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (onAny) {
            return;
        }


        if (event == androidx.lifecycle.e_2.a_2.ON_START) {
            // When a logger is present, it prevents onStart from being called twice for the same
            // event.
            if (!hasLogger || methodCallsLogger.a("onStart", 1)) {
                manager.onStart();
            }
            return;
        }
    }
}
