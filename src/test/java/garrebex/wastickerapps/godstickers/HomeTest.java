/*
 * Clicks each Home button and then presses back, checking by class name which screen each action
 * starts. getNextStartedActivity takes intents off the queue in order, so each check reads the
 * intent of the action just before it.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import garrebex.wastickerapps.godstickers.Ui.Act_Exit;
import garrebex.wastickerapps.godstickers.Ui.Act_Home;
import garrebex.wastickerapps.godstickers.Ui.Act_MoreApp;
import garrebex.wastickerapps.godstickers.Ui.Act_Privacy;

public class HomeTest extends Host {
    @Test
    public void opensMoreAppsPrivacyAndExitOnBack() {
        Act_Home home = start(Act_Home.class, null);
        home.findViewById(R.id.btn_more).performClick();
        assertEquals(Act_MoreApp.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_privacy).performClick();
        assertEquals(Act_Privacy.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        home.onBackPressed();
        assertEquals(Act_Exit.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
