/*
 * LinearLayout that installs its own click listener when constructed and forwards each click to an
 * optional completion listener, passing the clicked view. A listener registered through
 * setOnRippleCompleteListener is called only while that built-in click listener is in place;
 * calling setOnClickListener from outside replaces it, and completion callbacks then stop.
 */
package tc.wo.mbseo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RippleTestView extends LinearLayout {

    private OnRippleCompleteListener onRippleCompleteListener = null;

    public interface OnRippleCompleteListener {
        void onComplete(RippleTestView rtv);
    }

    public RippleTestView(Context context) {
        super(context);
        initialize();
    }

    public RippleTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public RippleTestView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof test is needed to cast the clicked view to this type.
                if(onRippleCompleteListener != null && v instanceof RippleTestView) {
                    onRippleCompleteListener.onComplete((RippleTestView) v);
                }
            }
        });
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener onRippleCompleteListener) {
        this.onRippleCompleteListener = onRippleCompleteListener;
    }
}
