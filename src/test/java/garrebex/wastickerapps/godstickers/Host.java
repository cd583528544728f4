package garrebex.wastickerapps.godstickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import androidx.lifecycle.ProcessLifecycleOwner;

import garrebex.wastickerapps.godstickers.Ads.AppOpenManager;

import backend.Backend;

/**
 * Does the host's part: Robolectric has created ApplicationClass from the manifest; this creates
 * the manifest's providers, as a device does, with the backend stand-in running, and starts
 * activities.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    /**
     * This is a relative path, so the tests must run from the module directory.
     */
    static final Path DATA = Path.of("stubs/backend");
    static Backend backend;

    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void host() throws Exception {
        // There is one backend per JVM. Each test points it back at the shared data, because some
        // tests swap in a temporary directory.
        if (backend == null) {
            backend = new Backend(DATA);
        }
        backend.dir = DATA;
        app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Every provider in the manifest is created under its declared authority, so adding a
            // provider needs no change here.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class), provider.authority);
        }
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            // Taking each started screen through destroy keeps its delayed steps, such as the
            // splash's, from starting screens in the next test.
            controller.pause().stop().destroy();
        }
        // The process ends: its app-open manager no longer hears the process lifecycle, which
        // outlives this test.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager());
        // 800 ms of looper time runs the work that teardown posted now, not in the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** The app-open manager that ApplicationClass.onCreate registered with the application. */
    protected AppOpenManager appOpenManager() {
        // Application keeps its lifecycle callbacks in this private field. Reading it finds the
        // manager without a handle from ApplicationClass, and gives null if none was registered.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        return (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().orElse(null);
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity that the next started intent names, as the system would. */
    protected Activity startNext() throws Exception {
        Intent next = shadowOf(app).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Runs the main looper, with its clock standing or moving by step, until the condition holds. */
    protected static void waitFor(Duration step, BooleanSupplier condition) throws InterruptedException {
        // This loops at most 1000 rounds. With a 20 ms step the clock moves up to 20 s, and the 10
        // ms sleep gives threads such as the backend's at least 10 s of real time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
        // Checked once more so that a condition met on the last round still passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the manifest's launcher entry, then the screen that it opens. */
    protected Activity launch() throws Exception {
        // The manifest's launcher entry is followed, whichever activity it names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        // The clock moves about as fast as real time, so the backend answers well before the splash's
        // 2 s and 3 s steps, as on a device.
        waitFor(Duration.ofMillis(10), () -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext();
    }
}
