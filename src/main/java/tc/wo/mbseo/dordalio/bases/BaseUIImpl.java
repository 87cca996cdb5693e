/*
 * Keeps the Context given to applyContext and uses it for toast, for the resource-id form of
 * checkNullandToast and for createAlertDialog when that gets null, so applyContext must be called
 * before these. inflate uses only the context passed to it.
 */
package tc.wo.mbseo.dordalio.bases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

public class BaseUIImpl implements BaseUI {
    protected Context context = null;
    protected BaseUI baseUI = null;

    public BaseUIImpl(BaseUI baseUI) {
        this.baseUI = baseUI;
    }

    @Override
    public void applyContext(Context context) {
        this.context = context;
    }

    @Override
    public Toast toast(String msg) {
        return Toast.makeText(context, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean checkNullandToast(String target, String msgIsNull) {
        boolean result = isNull(target);
        // The toast is shown only when the check finds a null value, and the result is returned
        // either way so the caller can stop early.
        if (result) toast(msgIsNull).show();

        return result;
    }

    @Override
    public boolean checkNullandToast(String target, @StringRes int resientId) {
        return checkNullandToast(target, context.getString(resientId));
    }

    @Override
    public boolean isNull(String target) {
        // The literal text "null" and the empty string count as null too, so "null" and "" both
        // return true, while " " returns false.
        return target == null || "null".equals(target) || "".equals(target);
    }

    /**
     * A null context falls back to the one given to applyContext.
     */
    @Override
    public AlertDialog createAlertDialog(@Nullable Context context) {
        return new AlertDialog.Builder(context != null ? context : this.context).create();
    }

    @Override
    public View inflate(Context context, @LayoutRes int resId, @Nullable ViewGroup root) {
        return LayoutInflater.from(context).inflate(resId, root);
    }
}
