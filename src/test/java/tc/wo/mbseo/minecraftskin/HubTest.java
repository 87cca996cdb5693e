package tc.wo.mbseo.minecraftskin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tc.wo.mbseo.dordalio.utils.DeviceUtil;

/** What the hub tests share: the way in from the launcher, the server, the gallery and a few finders. */
public abstract class HubTest {
    protected MainUIActivity editor;

    @Before
    public void startServer() {
        CommunityServer.start();
        ShadowToast.reset();
    }

    static void waitFor(BooleanSupplier condition) {
        CommunityServer.waitFor(condition);
    }

    /** The launcher, then its download button: the hub as a user opens it. */
    protected DownloadListActivity openHub() {
        editor = Robolectric.buildActivity(MainUIActivity.class).setup().get();
        editor.findViewById(R.id.ivDownload).performClick();
        return start(shadowOf(editor).getNextStartedActivity(), DownloadListActivity.class);
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    static String myId() {
        return DeviceUtil.getAndroidID(RuntimeEnvironment.getApplication());
    }

    static int myIdx() {
        return CommunityServer.post(myId(), "/minecraft/login.php").optInt("idx");
    }

    /** A skin of the given height whose every texel is the colour. */
    static Bitmap skin(int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static byte[] png(int height, int color) {
        return png(skin(height, color));
    }

    /** Another user's board, as its row would show it. */
    static int otherBoard(String user, String title) {
        return CommunityServer.board(user, title, png(32, Color.RED), 0).optInt("idx");
    }

    /** The server's own answer to a list request by this device, for comparing with what a tab shows. */
    static org.json.JSONArray serverRows(String endpoint, String... keysAndValues) throws Exception {
        return CommunityServer.reply(myId(), "/minecraft/" + endpoint + ".php", keysAndValues).getJSONArray("data");
    }

    static List<Integer> idxs(org.json.JSONArray rows) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) out.add(rows.optJSONObject(i).optInt("idx"));
        return out;
    }

    /** A picture saved on the device, answered as the media store answers the gallery's pick. */
    static Intent galleryPick(Bitmap bitmap) throws Exception {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreStandIn.paths.add(file.getAbsolutePath());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + (MediaStoreStandIn.paths.size() - 1)));
    }

    /** A pick whose media row is gone: the store answers with no row. */
    static Intent goneFromGallery() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        return new Intent().setData(Uri.parse("content://media/external/images/media/" + Integer.MAX_VALUE));
    }

    /** The device's media store: the _data column of the picked image. */
    public static class MediaStoreStandIn extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            int row = Integer.parseInt(uri.getLastPathSegment());
            if (row < paths.size()) cursor.addRow(new Object[] {paths.get(row)});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The fragment the activity last showed with the given type (dialogs are shown with tag ""). */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        waitFor(() -> find(activity, type) != null);
        return find(activity, type);
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type && f.isAdded()) found = type.cast(f);
        }
        return found;
    }

    static boolean toasted(int resId) {
        return ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(resId));
    }

    /** The picture an image view shows, or null. */
    static Bitmap shownBitmap(View view) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
        return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
    }

    /** Colours equal within what a JPEG round trip changes. */
    static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
