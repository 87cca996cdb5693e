/*
 * Lets a dialog notify its owner of updates: subclasses call onUpdate, which forwards to whatever
 * listener was set.
 */
package tc.wo.mbseo.minecraftskin.fragments.bases;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    /**
     * Starts as a no-op, so onUpdate called before any setter does nothing.
     */
    private OnDialogListener onDialogListener = new OnDialogListener() {
        @Override
        public void onUpdate() {
        }
    };

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    protected void onUpdate() {
        if (onDialogListener != null) {
            onDialogListener.onUpdate();
        }
    }

    public interface OnDialogListener {
        void onUpdate();
    }
}
