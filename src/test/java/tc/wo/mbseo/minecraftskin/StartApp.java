/*
 * Under Robolectric on a 360x640dp xhdpi screen, this starts the community server and asks the
 * package manager for the package's launcher activity. It then builds that activity through setup
 * and runs one second of main-looper time. Next it draws the decor view into an ARGB bitmap,
 * writes it as a PNG, and walks the view tree depth first to print the text of each visible,
 * non-empty TextView.
 */
package tc.wo.mbseo.minecraftskin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README): runs the community server, launches the manifest's launcher activity, saves
 * a screenshot to target/start.png and prints the texts on the screen. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("community server: " + CommunityServer.start().baseUrl());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first match is used; if the manifest declares no launcher activity, get(0)
        // throws an IndexOutOfBoundsException.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        main.setClassName(RuntimeEnvironment.getApplication(), launcher.getName());
        System.out.println("launcher: " + launcher.getName());
        // setup() runs create, start, postCreate, resume and visible, so the decor view has been
        // laid out and has a non-zero size before it is drawn.
        android.app.Activity activity = Robolectric.buildActivity(launcher.asSubclass(android.app.Activity.class), main).setup().get();
        // Lets tasks posted to the main looper run before the screenshot is taken, including tasks
        // delayed by up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children, so hidden
        // branches print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
