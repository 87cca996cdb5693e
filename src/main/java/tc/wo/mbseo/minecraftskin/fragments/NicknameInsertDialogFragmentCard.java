/*
 * Card-style input dialog for changing the user's nickname through UserModel. onCreateView,
 * declared by the base class, binds edit_text and sets the hint. A login check started in
 * onCreateDialog then fills the field with the current value through updateView. onConfirm sends
 * the typed text and reports the outcome to onInsertListener from the base class. Subclasses
 * override the hint, the prefill and the confirm request and keep the view setup and login flow.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseInsertDialogFragmentCard;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.UserModel;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class NicknameInsertDialogFragmentCard extends BaseInsertDialogFragmentCard {
    /**
     * Protected so subclasses read and fill the same field.
     */
    protected EditText edit_text;
    protected TextInputLayout tilEdit;
    protected UserData userData;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Only success is handled, so a failed check leaves the field empty. The callback writes
        // to edit_text, so it relies on onCreateView having bound the field before login succeeds.
        getUserModel().checkLogin(getActivity(), new HttpModel.SimpleOnHTTPListener() {
            @Override
            public void onSuccess(Object data) {
                updateView((UserData) data);
            }
        });

        return dialog;
    }

    protected void updateView(UserData userData) {
        this.userData = userData;
        // A null user or null nickname leaves the field as it is.
        if(userData!=null && userData.nickname!=null) {
            edit_text.setText(userData.nickname);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        View view = super.onCreateView(inflater);

        edit_text = (EditText) view.findViewById(R.id.edit_text);
        tilEdit = (TextInputLayout) view.findViewById(R.id.tilEdit);
        // The hint text comes from getEditTextHint, so a subclass changes only that method.
        tilEdit.setHint(getEditTextHint());

        return view;
    }

    protected String getEditTextHint() {
        return getString(R.string.nickname_insert_msg);
    }

    @Override
    protected void onConfirm() {
        // The context is captured before the request, so the failure toast does not depend on the
        // fragment still being attached; a null context skips the toast.
        final Context context = getContext();
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.progress_msg));
        progressDialog.show();
        getUserModel().insertNickname(getActivity(), edit_text.getText()+"",
            new HttpModel.SimpleOnHTTPListener() {
                @Override
                public void onSuccess(Object data) {
                    progressDialog.dismiss();
                    // The listener gets the text as it stands when the response arrives; the
                    // dialog closes after both success and failure.
                    onInsertListener.onSuccess(edit_text.getText()+"");
                    dismiss();
                }

                @Override
                public void onFail(int errorCode, Object data) {
                    progressDialog.dismiss();
                    if (context != null) {
                        Toast.makeText(context, R.string.no_nickname_insert_msg, Toast.LENGTH_SHORT).show();
                    }
                    onInsertListener.onFail();
                    dismiss();
                }
            }
        );
    }

    /**
     * Shared UserModel looked up by name from MSModelManager.
     */
    protected UserModel getUserModel() {
        return (UserModel) MSModelManager.get("UserModel");
    }
}
