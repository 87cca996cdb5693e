/*
 * Robolectric tests that drive the hub's header through its real views against CommunityServer,
 * then read the server's login reply to check what was stored. Every test starts from loggedInHub,
 * so the header has finished its login request before anything is clicked. Clicking a header field
 * opens a dialog fragment, which shown finds and confirm fills and submits. The avatar test uses
 * ShadowActivity to capture the camera and gallery intents the dialog starts and to feed results
 * back into it.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tc.wo.mbseo.minecraftskin.fragments.ImageInertDialogFragment;
import tc.wo.mbseo.minecraftskin.fragments.MessageInsertDialogFragmentCard;
import tc.wo.mbseo.minecraftskin.fragments.NicknameInsertDialogFragmentCard;

/** The hub's header: who is logged in, and the three ways to change it. */
@RunWith(RobolectricTestRunner.class)
public class HubHeaderTest extends HubTest {

    /**
     * Waits until tvIdx reads "#" plus the idx the server gives this device (idx 17 gives "#17"),
     * so the header holds the login reply before any assert or click relies on it.
     */
    private DownloadListActivity loggedInHub() {
        DownloadListActivity hub = openHub();
        int idx = myIdx();
        waitFor(() -> text(hub, R.id.tvIdx).equals("#" + idx));
        return hub;
    }

    @Test
    public void headerShowsTheLoggedInUser() {
        DownloadListActivity hub = loggedInHub();
        JSONObject me = CommunityServer.post(myId(), "/minecraft/login.php");
        // isNull is true for a missing key and for JSON null alike, and either is expected to show
        // as an empty label.
        assertEquals(me.isNull("nickname") ? "" : me.optString("nickname"), text(hub, R.id.tvTitleNickname));
        assertEquals(me.isNull("message") ? "" : me.optString("message"), text(hub, R.id.tvMessage));
        // The thumbnail is only checked when the server has one; it is fetched asynchronously, so
        // the test polls for the image before checking that llBg also received a bitmap
        // background.
        if (!me.isNull("thum")) {
            waitFor(() -> shownBitmap(hub.findViewById(R.id.ivMainUserThum)) != null);
            assertTrue(hub.findViewById(R.id.llBg).getBackground() instanceof BitmapDrawable);
        }
    }

    /**
     * Returns the same dialog so callers can later wait on isShowing.
     */
    private Dialog confirm(Dialog dialog, String value) {
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(value);
        dialog.findViewById(R.id.rvConfirm).performClick();
        return dialog;
    }

    @Test
    public void nicknameChangeRefusesEmptyAndShowsTheNewOne() {
        DownloadListActivity hub = loggedInHub();
        hub.findViewById(R.id.llTitleNickname).performClick();
        // An empty nickname must raise the no_nickname_insert_msg toast, and the dialog must still
        // close afterwards.
        Dialog first = confirm(shown(hub, NicknameInsertDialogFragmentCard.class).getDialog(), "");
        waitFor(() -> toasted(R.string.no_nickname_insert_msg));
        waitFor(() -> !first.isShowing());

        // The remainder keeps the suffix to at most five digits (a nanoTime ending in 12345 gives
        // "nick12345"), and the value changes between runs so a stale nickname cannot satisfy the
        // checks.
        String nick = "nick" + System.nanoTime() % 100000;
        hub.findViewById(R.id.llTitleNickname).performClick();
        confirm(shown(hub, NicknameInsertDialogFragmentCard.class).getDialog(), nick);
        waitFor(() -> text(hub, R.id.tvTitleNickname).equals(nick));
        // The label alone could be set locally, so the server's stored nickname is checked as
        // well.
        assertEquals(nick, CommunityServer.post(myId(), "/minecraft/login.php").optString("nickname"));
    }

    @Test
    public void messageChangeKeepsFiftyCharactersAndShowsIt() {
        DownloadListActivity hub = loggedInHub();
        // Each piece is "m", the nanoTime digits and "-"; with a 13-digit nanoTime that is 15
        // characters, 75 after five repeats, so the input exceeds 50 and both the label and the
        // server must hold only its first 50.
        String message = ("m" + System.nanoTime() + "-").repeat(5);
        hub.findViewById(R.id.tvMessage).performClick();
        confirm(shown(hub, MessageInsertDialogFragmentCard.class).getDialog(), message);
        waitFor(() -> text(hub, R.id.tvMessage).equals(message.substring(0, 50)));
        assertEquals(message.substring(0, 50), CommunityServer.post(myId(), "/minecraft/login.php").optString("message"));
    }

    @Test
    public void avatarFromCameraThenGalleryIsPreviewedUploadedAndShown() throws Exception {
        DownloadListActivity hub = loggedInHub();
        hub.findViewById(R.id.ivMainUserThum).performClick();
        Dialog dialog = shown(hub, ImageInertDialogFragment.class).getDialog();
        ShadowActivity shadow = shadowOf(hub);

        dialog.findViewById(R.id.rvCamera).performClick();
        // getNextStartedActivityForResult takes the intent the camera button started, and
        // receiveResult needs that same intent to route the result back.
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = skin(64, 0xFF3366CC);
        // The camera answers with its bitmap in the "data" extra; the dialog's preview and its
        // llBg background must both take it.
        shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(photo, shownBitmap(dialog.findViewById(R.id.ivUserThum)));
        assertTrue(dialog.findViewById(R.id.llBg).getBackground() instanceof BitmapDrawable);
        dialog.findViewById(R.id.rvGallery).performClick();
        // A gallery pick whose media row is missing must leave the camera photo in the preview.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, goneFromGallery());
        assertEquals(photo, shownBitmap(dialog.findViewById(R.id.ivUserThum)));

        dialog.findViewById(R.id.rvGallery).performClick();
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Unlike the camera photo, the gallery image is decoded from a file, so its pixel at (10,
        // 10) is compared by colour within near's tolerance.
        int color = 0xFFCC6633;
        shadow.receiveResult(gallery, Activity.RESULT_OK, galleryPick(skin(64, color)));
        assertTrue(near(color, shownBitmap(dialog.findViewById(R.id.ivUserThum)).getPixel(10, 10)));

        // Confirming uploads the picked image; after the dialog closes, the server's thum must
        // name a .jpg file.
        dialog.findViewById(R.id.rvConfirm).performClick();
        waitFor(() -> !dialog.isShowing());
        String thum = CommunityServer.post(myId(), "/minecraft/login.php").optString("thum");
        assertTrue(thum.endsWith(".jpg"));
        // The header loads the uploaded JPEG asynchronously, and JPEG shifts colours slightly, so
        // the wait both checks for an image and compares its colour with near.
        waitFor(() -> {
            Bitmap shownInHeader = shownBitmap(hub.findViewById(R.id.ivMainUserThum));
            return shownInHeader != null && near(color, shownInHeader.getPixel(10, 10));
        });
        assertNotNull(hub.findViewById(R.id.llBg).getBackground());
        // No no_server_msg toast may have appeared anywhere in the flow.
        assertFalse(toasted(R.string.no_server_msg));
    }
}
