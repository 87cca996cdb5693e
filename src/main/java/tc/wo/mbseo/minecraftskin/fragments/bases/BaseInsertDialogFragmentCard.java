package tc.wo.mbseo.minecraftskin.fragments.bases;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import tc.wo.mbseo.RippleTestView;
import tc.wo.mbseo.minecraftskin.R;

/**
 * Base input dialog: an AlertDialog with a text field and cancel and confirm ripple buttons.
 * Subclasses override onConfirm and setData.
 */
public class BaseInsertDialogFragmentCard extends DialogFragment implements RippleTestView.OnRippleCompleteListener {
    protected OnInsertListener onInsertListener;

    public void setOnInsertListener(OnInsertListener onInsertListener) {
        this.onInsertListener = onInsertListener;
    }

    /**
     * Override to build your own custom Dialog container.  This is typically
     * used to show an AlertDialog instead of a generic Dialog; when doing so,
     * {@link #onCreateView} does not need to be implemented since the
     * AlertDialog takes care of its own content.
     *
     * <p>This method will be called after {@link #onCreate(Bundle)} and
     * before {@link #onCreateView(LayoutInflater, android.view.ViewGroup, Bundle)}.  The
     * default implementation simply instantiates and returns a {@link Dialog}
     * class.
     *
     * <p><em>Note: DialogFragment own the {@link Dialog#setOnCancelListener
     * Dialog.setOnCancelListener} and {@link Dialog#setOnDismissListener
     * Dialog.setOnDismissListener} callbacks.  You must not set them yourself.</em>
     * To find out about these events, override {@link #onCancel(android.content.DialogInterface)}
     * and {@link #onDismiss(android.content.DialogInterface)}.</p>
     *
     * @param savedInstanceState The last saved instance state of the Fragment,
     *                           or null if this is a freshly created Fragment.
     * @return Return a new Dialog instance to be displayed by the Fragment.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calls the one-argument overload, not the Fragment onCreateView, so the AlertDialog owns
        // the content.
        View view = onCreateView(getActivity().getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        return builder.create();
    }

    protected View onCreateView(LayoutInflater layoutInflater) {
        // Inflated with no parent because the dialog does not exist yet, so the root's layout
        // attributes from the file are not applied.
        View view = layoutInflater.inflate(R.layout.fragment_base_insert, null);
        EditText editText = view.findViewById(R.id.edit_text);
        RippleTestView rvCancel = view.findViewById(R.id.rvCancel);
        RippleTestView rvConfirm = view.findViewById(R.id.rvConfirm);
        // Both buttons route to onComplete, which tells them apart by id.
        rvCancel.setOnRippleCompleteListener(this);
        rvConfirm.setOnRippleCompleteListener(this);
        return view;
    }

    @Override
    public void onComplete(RippleTestView rippleView) {
        switch (rippleView.getId()) {
            case R.id.rvCancel:
                dismiss();
                break;
            case R.id.rvConfirm:
                // Confirm does not dismiss, and the base onConfirm is empty, so the dialog stays
                // open unless a subclass closes it.
                onConfirm();
                break;
        }
    }

    protected void onConfirm() {
    }

    /**
     * Hook for subclasses and has no effect here.
     */
    public void setData(Object data) {
    }

    /**
     * Result callback for callers. This class stores it but never calls it.
     */
    public interface OnInsertListener {
        void onSuccess(Object data);

        void onFail();
    }
}
