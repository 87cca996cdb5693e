/*
 * Sizes an image view so its height follows the drawable's aspect ratio at the width the parent
 * offers, and falls back to the normal measuring when no drawable is set.
 */
package tc.wo.mbseo.minecraftskin.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class AutoHeightImageView extends ImageView {
    public AutoHeightImageView(Context context) {
        super(context);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();

        if (d != null) {

            // keep the drawable's aspect ratio at the measured width
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Rounds up so a fractional height is never cut short; e.g. a width of 300 with a
            // 64x32 drawable gives ceil(300 * 32 / 64) = 150.
            final int height = (int) Math.ceil((float)width * (float)d.getIntrinsicHeight() / (float)d.getIntrinsicWidth());

            // The width is taken from the spec's size whatever its mode is.
            setMeasuredDimension(width, height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
