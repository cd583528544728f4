/*
 * Dispatches process lifecycle events to AppOpenManager by direct method calls through the
 * lifecycle library's GeneratedAdapter interface, forwarding only ON_START to onStart.
 */
package garrebex.wastickerapps.godstickers.Ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager manager;

    AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // No method handles every event, so ON_ANY dispatches stop here.
        if (onAny) {
            return;
        }


        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, the call runs only if the logger approves it.
            if (!hasLogger || methodCallsLogger.approveCall("onStart", 1)) {
                manager.onStart();
            }
            return;
        }
    }
}
