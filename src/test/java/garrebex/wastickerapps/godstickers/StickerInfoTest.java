/*
 * Opens the sticker info screen with a tray icon URI in the sticker_pack_tray_icon extra. With a
 * readable file, the icon becomes the text view's left drawable, bounded to the WhatsApp icon's
 * size. Each banner container then holds one view, and still holds one after a pause and resume.
 * With a file that does not exist, no icon is set and the screen stays open.
 */
package garrebex.wastickerapps.godstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

import androidx.test.platform.app.InstrumentationRegistry;

import garrebex.wastickerapps.godstickers.Ads.AdConfig;
import garrebex.wastickerapps.godstickers.Ui.Act_StickerInfo;

public class StickerInfoTest extends Host {
    /**
     * The URI goes in as a string extra under the key the screen reads.
     */
    private Act_StickerInfo open(String uri) {
        return start(Act_StickerInfo.class, new Intent(app, Act_StickerInfo.class).putExtra("sticker_pack_tray_icon", uri));
    }

    @Test
    public void showsTrayIconAtTheSizeOfTheWhatsappIcon() throws Exception {
        AdConfig.amBannerId = "banner-4";
        File tray = File.createTempFile("tray", ".png");
        // REPLACE_EXISTING is needed because createTempFile has already created the empty target
        // file, and Files.copy would otherwise fail.
        Files.copy(Path.of("stubs/backend/images/funny.png"), tray.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Act_StickerInfo screen = open(Uri.fromFile(tray).toString());
        Drawable icon = ((TextView) screen.findViewById(R.id.tray_icon)).getCompoundDrawables()[0];
        Drawable whatsapp = screen.getDrawable(R.drawable.sticker_3rdparty_whatsapp);
        // The drawable is scaled to the WhatsApp icon's intrinsic size through its bounds, not by
        // resizing the image.
        assertEquals(new Rect(0, 0, whatsapp.getIntrinsicWidth(), whatsapp.getIntrinsicHeight()), icon.getBounds());
        assertEquals(96, icon.getIntrinsicWidth());
        assertEquals("banner-4", ((AdView) ((LinearLayout) screen.findViewById(R.id.last)).getChildAt(0)).getAdUnitId());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildCount());
        // Back from another screen: the banners are built again, one of each.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.last)).getChildCount());
        assertEquals(1, ((LinearLayout) screen.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void uriThatCannotBeOpenedLeavesTheScreenUp() {
        Act_StickerInfo screen = open("file:///no/such/tray.png");
        // A URI that cannot be opened leaves the left drawable null without closing the screen.
        assertNull(((TextView) screen.findViewById(R.id.tray_icon)).getCompoundDrawables()[0]);
        assertFalse(screen.isFinishing());
    }
}
