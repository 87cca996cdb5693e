/*
 * Sets a view's background drawable through View.setBackground.
 */
package tc.wo.mbseo.dordalio.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public class VersionUtil {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
