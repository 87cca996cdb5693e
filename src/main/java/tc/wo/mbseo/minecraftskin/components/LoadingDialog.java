/*
 * Progress dialog that shows the app's shared progress message as soon as it is built.
 */
package tc.wo.mbseo.minecraftskin.components;

import android.app.ProgressDialog;
import android.content.Context;

import tc.wo.mbseo.minecraftskin.R;

public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.progress_msg));
    }
}
