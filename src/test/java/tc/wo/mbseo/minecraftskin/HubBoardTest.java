/*
 * Exercises the board card and download paths against the community server. The upload test walks
 * the card's preview through a wrong-size pick, a good one and an unreadable one. It then tries
 * the write button without a title and without the terms, before a complete upload opens the new
 * board's detail, whose stored fields are read back from the server. A second upload fails offline
 * after its progress dialog and card are already gone and must still toast. The download test
 * fetches a board's skin from a list row, checks the server count and the saved file, then lets
 * the editor apply it.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tc.wo.mbseo.minecraftskin.fragments.BoardInsertFragmentCard;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseRecyclerviewListFragment;
import tc.wo.mbseo.minecraftskin.models.FileDownloadModel;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

/** A skin up to the board from the hub, and one down from a list row into the editor. */
@RunWith(RobolectricTestRunner.class)
public class HubBoardTest extends HubTest {

    @Test
    public void uploadNeedsASkinATitleAndTheTermsThenOpensTheNewBoard() throws Exception {
        DownloadListActivity hub = openHub();
        hub.findViewById(R.id.fbBoardAdd).performClick();
        // The card is a dialog fragment; the preview board and the form live in its dialog.
        Dialog card = shown(hub, BoardInsertFragmentCard.class).getDialog();
        BoardPixelScreen preview = card.findViewById(R.id.bsScreen);
        ShadowActivity shadow = shadowOf(hub);

        preview.performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 48-high image is not a skin size, so it is refused with a toast and the preview stays
        // empty.
        shadow.receiveResult(pick, Activity.RESULT_OK, galleryPick(skin(48, 0xFF00AA00)));
        assertTrue(toasted(R.string.no_image_format_msg));
        assertNull(preview.getRealImage());
        preview.performClick();
        pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, galleryPick(skin(64, 0xFF00AA00)));
        assertEquals(64, preview.getRealImage().getHeight());
        // Clears the recorded toasts, so the check after the next pick cannot be met by the first
        // refusal's toast.
        ShadowToast.reset();
        preview.performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, goneFromGallery());
        assertTrue(toasted(R.string.no_image_format_msg));
        // The refused unreadable pick leaves the 64-high skin in the preview.
        assertEquals(64, preview.getRealImage().getHeight());

        // Clears the recorded starts, so the null check below proves that writing without a title
        // started nothing.
        shadow.clearNextStartedActivities();
        card.findViewById(R.id.ivWrite).performClick();
        assertNull(shadow.getNextStartedActivity());
        String title = "mine " + System.nanoTime();
        ((EditText) card.findViewById(R.id.etTitle)).setText(title);
        card.findViewById(R.id.ivWrite).performClick();
        // A title without the terms checkbox is refused with the terms message.
        assertTrue(toasted(R.string.not_msg_terms));
        ((CheckBox) card.findViewById(R.id.cbTerms)).setChecked(true);
        card.findViewById(R.id.ivWrite).performClick();

        // The upload answers later, so the test polls until the detail activity is started.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
        JSONObject board = CommunityServer.post(myId(), "/minecraft/board_detail_select.php",
                "board_id", "" + detail.getIntExtra(DownloadDetailActivity.KEY_BOARD_ID, -1));
        assertEquals(title, board.optString("title"));
        // image_type 1 is stored for the 64-high skin picked above.
        assertEquals(1, board.optInt("image_type"));
        assertEquals(myIdx(), board.optInt("user_idx"));
        assertFalse(card.isShowing());
    }

    @Test
    public void uploadLeftWaitingThatFailsStillSaysSo() throws Exception {
        DownloadListActivity hub = openHub();
        hub.findViewById(R.id.fbBoardAdd).performClick();
        Dialog card = shown(hub, BoardInsertFragmentCard.class).getDialog();
        card.findViewById(R.id.bsScreen).performClick();
        shadowOf(hub).receiveResult(shadowOf(hub).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                galleryPick(skin(32, 0xFF00AA00)));
        ((EditText) card.findViewById(R.id.etTitle)).setText("unsent");
        ((CheckBox) card.findViewById(R.id.cbTerms)).setChecked(true);
        CommunityServer.offline(() -> {
            card.findViewById(R.id.ivWrite).performClick();
            Dialog progress = latestDialog();
            shadowOf(progress).getOnCancelListener().onCancel(progress); // the spinner cancelled,
            hub.getSupportFragmentManager().executePendingTransactions(); // and the card gone, before the answer
            waitFor(() -> toasted(R.string.no_server_msg));
        });
        assertFalse(card.isShowing());
    }

    @Test
    public void rowDownloadSavesTheSkinCountsItAndTheEditorAppliesIt() {
        int color = 0xFF8844CC;
        // A fresh board with a one-colour 64-high PNG, expected first on the latest tab as the
        // newest board.
        int idx = CommunityServer.board("downloads", "fetch " + System.nanoTime(), png(64, color), 1).optInt("idx");
        // The last download path before the click, so a new download shows up as a changed path.
        String before = FileDownloadModel.getInstance().getLastDownloadFilePath();

        DownloadListActivity hub = openHub();
        BaseRecyclerviewListFragment latest = HubTabsTest.tab(hub, 0);
        HubTabsTest.loaded(latest);
        assertEquals(idx, ((DownloadBoardData) latest.getAdapter().getItem(0)).idx);
        HubTabsTest.firstRow(latest).findViewById(R.id.ivDownload).performClick();

        // The row's download button must both count the download on the server and save the file;
        // each is checked by polling.
        waitFor(() -> CommunityServer.post("downloads", "/minecraft/board_detail_select.php", "board_id", "" + idx)
                .optInt("download_count") == 1);
        waitFor(() -> {
            String saved = FileDownloadModel.getInstance().getLastDownloadFilePath();
            return saved != null && !saved.equals(before);
        });
        // The stored path is a URI string, and its path part must name an existing file.
        assertTrue(new File(android.net.Uri.parse(FileDownloadModel.getInstance().getLastDownloadFilePath()).getPath()).isFile());

        // The hub is closed and the editor's pending pick request is answered with a cancel; the
        // editor then offers the downloaded skin in a dialog.
        hub.finish();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AlertDialog offer = (AlertDialog) latestDialog();
        assertTrue(offer.isShowing());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Bitmap applied = ((BoardPixelScreen) editor.findViewById(R.id.bsScreen)).getRealImage();
        assertEquals(64, applied.getHeight());
        // Accepting puts the downloaded skin on the editor's board: 64 high, with the uploaded
        // colour at (8,8).
        assertEquals(color, applied.getPixel(8, 8));
    }
}
