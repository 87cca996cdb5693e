/*
 * Drives DownloadDetailActivity against the server that CommunityServer runs. Each test seeds
 * boards, votes, replies and counts as other users through form posts, then opens the screen on a
 * board's idx. It checks both what the views show and what board_detail_select reports back.
 * Replies reach the screen from other threads, so every check of a later state goes through
 * CommunityServer.waitFor, which runs the main looper until the condition holds.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tc.wo.mbseo.minecraftskin.HubTest.*;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** What the detail screen does with one board, against the community server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailBoardTest {

    @Before
    public void setUp() {
        // Only the first call in a sandbox starts the server and rewrites the app's addresses;
        // later calls return the same server.
        CommunityServer.start();
    }

    // ---- helpers shared by the Detail*Test classes

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A board of another user, with a nickname; returns its idx. */
    static int board(String user, String title, byte[] png) {
        // Giving the user a nickname first lets the screen show one; the board itself goes in with
        // image type 0.
        CommunityServer.post(user, "/minecraft/insert_user_nickname.php", "user_nickname", "nick-" + user);
        return CommunityServer.board(user, title, png, 0).optInt("idx");
    }

    static JSONObject detail(String user, int idx) {
        // Returns the data object, or null once the board is gone, which ownerDeletesTheBoard
        // relies on.
        return CommunityServer.post(user, "/minecraft/board_detail_select.php", "board_id", "" + idx);
    }

    static DownloadDetailActivity open(int idx) {
        Intent i = new Intent(app(), DownloadDetailActivity.class).putExtra(DownloadDetailActivity.KEY_BOARD_ID, idx);
        // setup() takes the activity through create, start and resume before the wait below.
        DownloadDetailActivity a = Robolectric.buildActivity(DownloadDetailActivity.class, i).setup().get();
        // This helper treats the scroll view turning visible as the screen being ready, and
        // callers read views only after it.
        CommunityServer.waitFor(() -> a.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        return a;
    }

    static void click(Activity a, int id) {
        // performClick returns true only when the view has a click listener, so a view left
        // without one fails here instead of doing nothing.
        assertTrue(a.findViewById(id).performClick());
    }

    /** Checks the latest dialog's message and presses OK. */
    static void confirm(int message) {
        // This takes the latest dialog, so it must run right after the click that opened it.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(message), text(d.getWindow().getDecorView(), android.R.id.message));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // ---- what the screen does

    @Test
    public void showsBoardAndCountsAView() {
        // a 64x64 skin with a description, with distinct counts: 2 good, 1 bad, 3 downloads, 4 replies, 5 views
        JSONObject files = CommunityServer.board("painter", "upload", png(64, 0xFFCC0000), 1);
        CommunityServer.post("painter", "/minecraft/insert_user_nickname.php", "user_nickname", "Painter");
        // The first board only uploads the files. Its char_img and char_thum paths are reused here
        // with a content, so idx is this second board's.
        int idx = CommunityServer.post("painter", "/minecraft/board_insert_file_path.php", "title", "Red knight",
                "content", "A knight", "char_img_path", files.optString("char_img"),
                "char_thum_path", files.optString("char_thum"), "image_type", "1").optInt("idx");
        String id = "" + idx;
        // Type 1 counts as good and type 0 as bad, giving two good votes and one bad.
        CommunityServer.post("fan1", "/minecraft/board_interest_insert.php", "board_id", id, "type", "1");
        CommunityServer.post("fan2", "/minecraft/board_interest_insert.php", "board_id", id, "type", "1");
        CommunityServer.post("foe", "/minecraft/board_interest_insert.php", "board_id", id, "type", "0");
        // All three downloads come from one user, and each still counts.
        for (int i = 0; i < 3; i++) CommunityServer.post("fan1", "/minecraft/insert_download_user.php", "download_idx", id);
        for (int i = 0; i < 4; i++) DetailReplyTest.reply("fan2", idx, "c" + i);
        // These are five views before the screen opens; opening it adds the sixth.
        for (int i = 0; i < 5; i++) CommunityServer.post("fan1", "/minecraft/board_shown_count_up.php", "board_id", id);

        DownloadDetailActivity a = open(idx);
        assertEquals("Red knight", text(a, R.id.tvTitle));
        assertEquals("A knight", text(a, R.id.tvContent));
        assertEquals("Painter", text(a, R.id.tvNickname));
        assertEquals("#" + idx, text(a, R.id.tvIdx));
        assertEquals("2 1 3 4", text(a, R.id.tvGood) + " " + text(a, R.id.tvBad) + " "
                + text(a, R.id.tvDownloadCount) + " " + text(a, R.id.tvCommunity));
        assertTrue(text(a, R.id.tvView).matches("[56]"));
        assertEquals(a.getString(R.string.like_msg, "2"), text(a, R.id.tvGoodMsg));
        assertEquals(a.getString(R.string.reset_type_1), text(a, R.id.tvImageformat));
        // The preview's bitmap is read only after the progress bar goes away.
        CommunityServer.waitFor(() -> a.findViewById(R.id.pbDownload).getVisibility() == View.GONE);
        Bitmap skin = ((BoardPixelScreen) a.findViewById(R.id.bsScreen)).getRealImage();
        assertEquals(64, skin.getHeight());
        assertEquals(0xFFCC0000, skin.getPixel(10, 10));
        CommunityServer.waitFor(() -> detail("x", idx).optInt("view_count") == 6);
        // Each of the four replies becomes one child row of llReply.
        CommunityServer.waitFor(() -> ((android.view.ViewGroup) a.findViewById(R.id.llReply)).getChildCount() == 4);
    }

    @Test
    public void previewTurnsThroughSixDirections() {
        DownloadDetailActivity a = open(board("turner", "Turn", png(32, 0xFF00AA00)));
        CommunityServer.waitFor(() -> a.findViewById(R.id.pbDownload).getVisibility() == View.GONE);
        BoardPixelScreen s = a.findViewById(R.id.bsScreen);
        // Each tap on next moves the direction on by one, and the sixth tap wraps from 5 back to
        // 0.
        for (int d : new int[] {1, 2, 3, 4, 5, 0}) {
            click(a, R.id.ivNext);
            assertEquals(d, s.getCameraViewDest());
        }
        // From 0, previous wraps back to 5.
        click(a, R.id.ivPrev);
        assertEquals(5, s.getCameraViewDest());
    }

    @Test
    public void voteTogglesGoodAndSwitchesToBad() {
        int idx = board("voted", "Vote", png(32, 0xFF0000AA));
        DownloadDetailActivity a = open(idx);
        TextView big = a.findViewById(R.id.tvBigGood);
        // The count and colour change on the tap itself and are checked at once; only the server's
        // record is waited for.
        click(a, R.id.rvGood);
        assertEquals("1", text(a, R.id.tvGood));
        assertEquals(a.getColor(R.color.colorPrimary), big.getCurrentTextColor());
        // interest reads 1 for a good vote, 0 for a bad one and -1 for none, as this test's three
        // stages show.
        CommunityServer.waitFor(() -> detail(myId(), idx).optInt("interest") == 1);
        assertEquals(1, detail(myId(), idx).optInt("good"));

        click(a, R.id.rvGood);
        assertEquals("0", text(a, R.id.tvGood));
        assertEquals(a.getColor(R.color.color_sub_text), big.getCurrentTextColor());
        CommunityServer.waitFor(() -> detail(myId(), idx).optInt("interest") == -1);
        assertEquals(0, detail(myId(), idx).optInt("good"));

        click(a, R.id.rvGood);
        // Waiting for the good vote to land first means the bad tap switches an existing vote
        // instead of racing the good post.
        CommunityServer.waitFor(() -> detail(myId(), idx).optInt("interest") == 1);
        click(a, R.id.rvBad);
        assertEquals("0", text(a, R.id.tvGood));
        assertEquals("1", text(a, R.id.tvBad));
        CommunityServer.waitFor(() -> detail(myId(), idx).optInt("interest") == 0);
        JSONObject d = detail(myId(), idx);
        assertEquals(0, d.optInt("good"));
        assertEquals(1, d.optInt("bad"));
    }

    @Test
    public void shareSendsTheBoardAddress() {
        int idx = board("sharer", "Share", png(32, 0xFF123456));
        DownloadDetailActivity a = open(idx);
        click(a, R.id.rvShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is Config.SHARE followed by the idx, and the board title goes as
        // EXTRA_TITLE.
        assertEquals(Config.SHARE + idx, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(a.getString(R.string.share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    }

    @Test
    public void downloadSavesTheSkinAndCountsIt() throws Exception {
        int idx = board("loader", "Load", png(32, 0xFF445566));
        DownloadDetailActivity a = open(idx);
        CommunityServer.waitFor(() -> a.findViewById(R.id.pbDownload).getVisibility() == View.GONE);
        File folder = new File(Environment.getExternalStorageDirectory(), Config.SAVE_FOLDER);
        // The files already in the folder are counted so that only a new one counts as this test's
        // save.
        int before = folder.exists() ? folder.list().length : 0;
        // about one tap in three goes through the ad stand-ins (no fill) first: tap until one did,
        // which onInterstitialAdFinish counts in the "down" preference
        android.content.SharedPreferences pref = a.getSharedPreferences("pref", Context.MODE_PRIVATE);
        int taps = 0, down = pref.getInt("down", 0);
        // The cap of 40 taps ends the loop if no tap ever counts, and the assert after it then
        // fails.
        while (pref.getInt("down", 0) == down && taps < 40) {
            click(a, R.id.ivDownload);
            // n is a fixed copy for the lambdas, which cannot capture taps because it keeps
            // changing.
            int n = ++taps;
            // Every tap counts one download on the server and on screen whether or not it went
            // through the ads, so after the third tap both read 3.
            CommunityServer.waitFor(() -> detail("x", idx).optInt("download_count") == n);
            CommunityServer.waitFor(() -> text(a, R.id.tvDownloadCount).equals("" + n));
        }
        assertTrue(pref.getInt("down", 0) > down);
        CommunityServer.waitFor(() -> folder.list() != null && folder.list().length > before);
        // Only the toast's first line is compared; more text may follow a line break.
        assertEquals(app().getString(R.string.save_complete_msg), ShadowToast.getTextOfLatestToast().split("\n")[0]);
        // The last download path is a URI string; its path part names the saved file, which is
        // decoded to check its colour.
        byte[] file = java.nio.file.Files.readAllBytes(new File(android.net.Uri.parse(
                tc.wo.mbseo.minecraftskin.models.FileDownloadModel.getInstance().getLastDownloadFilePath()).getPath()).toPath());
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(file, 0, file.length);
        assertEquals(0xFF445566, saved.getPixel(3, 3));
    }

    @Test
    public void ownerDeletesTheBoard() {
        // The board is made with this device's own android_id, so the screen treats the viewer as
        // its owner.
        int idx = CommunityServer.board(myId(), "Mine", png(32, 0xFF777777), 0).optInt("idx");
        DownloadDetailActivity a = open(idx);
        CommunityServer.waitFor(() -> a.findViewById(R.id.ivDelete).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ivReport).getVisibility());
        click(a, R.id.ivDelete);
        confirm(R.string.delete_msg);
        // Deleting finishes the activity, after which the server returns no data for the idx.
        CommunityServer.waitFor(a::isFinishing);
        assertNull(detail("x", idx));
    }

    @Test
    public void othersReportTheBoardOnce() {
        DownloadDetailActivity a = open(board("reported", "Copy", png(32, 0xFF888888)));
        CommunityServer.waitFor(() -> a.findViewById(R.id.ivReport).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ivDelete).getVisibility());
        click(a, R.id.ivReport);
        confirm(R.string.report_msg);
        CommunityServer.waitFor(() -> app().getString(R.string.report_complete_msg).equals(ShadowToast.getTextOfLatestToast()));
        // A second report by the same user is refused, which the no_report_complete_msg toast
        // shows.
        click(a, R.id.ivReport);
        confirm(R.string.report_msg);
        CommunityServer.waitFor(() -> app().getString(R.string.no_report_complete_msg).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void artistRowOpensTheUploadersPage() {
        int idx = board("artist", "Art", png(32, 0xFF999999));
        DownloadDetailActivity a = open(idx);
        click(a, R.id.llArtist);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArtistDownloadListActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(detail("x", idx).optInt("user_idx"), next.getIntExtra(ArtistDownloadListActivity.KEY_USER_IDX, -1));
    }
}
