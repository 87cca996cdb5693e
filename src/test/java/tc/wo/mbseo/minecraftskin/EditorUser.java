package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import tc.wo.mbseo.minecraftskin.models.datas.ScreenDrawData;

/** The editor started from the launcher, driven as a user drives it: taps, strokes, dialogs. */
class EditorUser {
    final MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class).setup().get();
    final BoardPixelScreen screen = activity.findViewById(R.id.bsScreen);
    final int primary = ContextCompat.getColor(activity, R.color.colorPrimary);

    EditorUser() {
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    void ok() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps an item of the list dialog on screen, then OK. */
    void choose(int item) {
        dialog().getListView().performItemClick(null, item, item);
        ok();
    }

    /** The part (ivCameraType) and the direction (ivRotation). */
    void view(int type, int dest) {
        click(R.id.ivCameraType);
        choose(type);
        click(R.id.ivRotation);
        choose(dest);
    }

    /** ivNewPage, reset_msg OK, then reset_type 0 (64x32) or 1 (64x64). */
    void newSkin(int type) {
        click(R.id.ivNewPage);
        ok();
        choose(type);
    }

    /** ivOpen, and the gallery answers with this image. */
    void open(Bitmap image) throws IOException {
        open(save(image, new File(activity.getCacheDir(), "pick.png")));
    }

    void open(File file) {
        open(new Intent().setData(Uri.fromFile(file)));
    }

    /** ivOpen, and the gallery answers with this result. */
    void open(Intent result) {
        click(R.id.ivOpen);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
    }

    static File save(Bitmap image, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A skin whose every texel has its own opaque colour. */
    static Bitmap texelSkin(int height) {
        Bitmap skin = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < height; y++) {
                skin.setPixel(x, y, Color.rgb(x * 4, y * 4, 128));
            }
        }
        return skin;
    }

    /** The texels inside any of the rectangles (x, y, w, h), in the order changedSince lists them. */
    static List<String> texels(int... rects) {
        List<String> list = new ArrayList<>();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                for (int i = 0; i < rects.length; i += 4) {
                    if (x >= rects[i] && y >= rects[i + 1] && x < rects[i] + rects[i + 2] && y < rects[i + 1] + rects[i + 3]) {
                        list.add(x + "," + y);
                        break;
                    }
                }
            }
        }
        return list;
    }

    Bitmap skin() {
        return screen.getRealImage();
    }

    Bitmap copy() {
        return skin().copy(Bitmap.Config.ARGB_8888, false);
    }

    /** The texels that differ from before, as "x,y". */
    List<String> changedSince(Bitmap before) {
        List<String> changed = new ArrayList<>();
        for (int y = 0; y < before.getHeight(); y++) {
            for (int x = 0; x < 64; x++) {
                if (before.getPixel(x, y) != skin().getPixel(x, y)) changed.add(x + "," + y);
            }
        }
        return changed;
    }

    ScreenDrawData data() {
        try {
            Field field = BoardPixelScreen.class.getDeclaredField("screenDrawData");
            field.setAccessible(true);
            return (ScreenDrawData) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Screen x of a place on the view's cell grid, where the cells are drawn. */
    float screenX(float cellX) {
        return data().getX() + (cellX + data().getCharX()) * data().getPixelSize();
    }

    float screenY(float cellY) {
        return data().getY() + (cellY + data().getCharY()) * data().getPixelSize();
    }

    void touch(int action, float cellX, float cellY) {
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, screenX(cellX), screenY(cellY), 0));
    }

    /** One finger down on the first cell (x, y pairs), moved through the rest, lifted at the last. */
    void stroke(int... cells) {
        for (int i = 0; i < cells.length; i += 2) {
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells[i] + .5f, cells[i + 1] + .5f);
        }
        touch(MotionEvent.ACTION_UP, cells[cells.length - 2] + .5f, cells[cells.length - 1] + .5f);
        idle();
    }
}
