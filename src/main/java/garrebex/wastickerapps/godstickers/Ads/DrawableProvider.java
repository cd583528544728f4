/*
 * Declares getDrawable, typed to return a ColorDrawable; the class keeps no state.
 */
package garrebex.wastickerapps.godstickers.Ads;

import android.graphics.drawable.ColorDrawable;

public class DrawableProvider {
    public ColorDrawable getDrawable() {
        throw null;
    }
}
