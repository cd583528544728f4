package garrebex.wastickerapps.godstickers;

import android.app.Activity;

import org.junit.Test;

/**
 * Starts the app from its launcher entry as its host does and prints the screen it reaches:
 * mvn -q test -Dtest=AppHost
 */
public class AppHost extends Host {
    @Test
    public void run() throws Exception {
        // launch waits until the splash starts its next screen, then starts that screen.
        Activity screen = launch();
        System.out.println("The app reached " + screen.getClass().getSimpleName());
    }
}
