/*
 * Variant of the nickname card that edits the user's message instead. It reuses the parent's
 * layout binding and login check, caps the input length, swaps the hint text and submits through
 * insertMessage.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.app.ProgressDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.models.datas.UserData;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class MessageInsertDialogFragmentCard extends NicknameInsertDialogFragmentCard {

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        View view = super.onCreateView(inflater);

        // 메시지 입력시 글자 수 50으로 제한
        edit_text.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});

        return view;
    }

    @Override
    protected void updateView(UserData userData) {
        this.userData = userData;
        // An existing message is placed in the field for editing; an empty message leaves the
        // field blank so the hint shows.
        if(userData!=null && !"".equals(userData.message)) {
            edit_text.setText(userData.message);
        }
    }

    @Override
    protected String getEditTextHint() {
        return getString(R.string.message_insert_msg);
    }

    @Override
    protected void onConfirm() {
        // The card closes before the request is sent, so only the progress dialog is on screen
        // while the request runs. On failure no toast is shown here; onInsertListener.onFail is
        // the only report.
        dismiss();
        final ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", getString(R.string.progress_msg));
        progressDialog.show();
        getUserModel().insertMessage(getActivity(), edit_text.getText()+"",
            new HttpModel.SimpleOnHTTPListener() {
                @Override
                public void onSuccess(Object data) {
                    progressDialog.dismiss();
                    // The text is read from edit_text again when the response arrives, not
                    // captured at the time of sending.
                    onInsertListener.onSuccess(edit_text.getText()+"");
                }

                @Override
                public void onFail(int errorCode, Object data) {
                    onInsertListener.onFail();
                    progressDialog.dismiss();
                }
            }
        );
    }
}
