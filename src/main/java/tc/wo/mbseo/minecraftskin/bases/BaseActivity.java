/*
 * Base activity that sets up the shared model manager on creation and offers confirm dialogs and a
 * skin download helper. download starts the file download and, alongside it, registers the
 * download with the board model. It calls the listener only when that registration succeeds.
 */
package tc.wo.mbseo.minecraftskin.bases;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.FileDownloadModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;
import tc.wo.mbseo.dordalio.models.HttpModel;

public class BaseActivity extends BasePermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        MSModelManager.getInstance().init(this);
    }

    protected void showDialog(String message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its two buttons; a null listener makes
        // a button just dismiss it.
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton(R.string.ok, yesListener)
                .setNegativeButton(R.string.cancel, noListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    protected void showDialog(String message, DialogInterface.OnClickListener yesListener) {
        showDialog(message, yesListener, null);
    }

    protected void download(final DownloadBoardData data, final DownloadBoardModel downloadBoardModel, final DownloadListener downloadListener) {
        // Null data or an empty image path skips both requests. A null char_img still passes this
        // check.
        if(data != null && !"".equals(data.char_img)) {
            FileDownloadModel.getInstance().fileDownload(this.getBaseContext(), data.char_img);
            // Only onSuccess reaches the caller's listener; on failure downloadComplete is never
            // called.
            downloadBoardModel.insertDownloadUser(this.getBaseContext(), data.idx, new HttpModel.OnHTTPListener() {
                @Override
                public void onSuccess(Object o) {
                    if(downloadListener!= null)
                        downloadListener.downloadComplete();
                }

                @Override
                public void onFail(int state, Object o) {

                }
            });
        }

        // Logged whether or not a download was started.
        logEvent("action", null);
    }


    public interface DownloadListener {
        void downloadComplete();
    }
}
