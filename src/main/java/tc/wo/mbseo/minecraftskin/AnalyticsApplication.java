/*
 * Application subclass that adds nothing to Application.
 */
package tc.wo.mbseo.minecraftskin;

import android.app.Application;

public class AnalyticsApplication extends Application {
}
