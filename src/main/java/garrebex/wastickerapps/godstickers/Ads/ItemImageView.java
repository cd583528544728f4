/*
 * Square ImageView: its height follows its measured width, so 360 pixels wide gives 360 by 360.
 */
package garrebex.wastickerapps.godstickers.Ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ItemImageView extends ImageView {
    public ItemImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs first so getMeasuredWidth returns this pass's width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
