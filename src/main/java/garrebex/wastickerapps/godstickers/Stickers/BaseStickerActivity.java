package garrebex.wastickerapps.godstickers.Stickers;

import android.app.Activity;

/**
 * Base of the sticker screens.
 */
public class BaseStickerActivity extends Activity {
}
