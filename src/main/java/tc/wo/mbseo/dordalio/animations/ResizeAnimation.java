package tc.wo.mbseo.dordalio.animations;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Takes a view from its current height to the given one. The width is set as it is given, so
 * MATCH_PARENT keeps the view as wide as its parent.
 */
public class ResizeAnimation extends Animation {
    private final View view;
    private final int width;
    private final int targetHeight;
    private int startHeight;

    public ResizeAnimation(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.targetHeight = height;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        startHeight = view.getHeight();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
