/*
 * Covers the models and error paths behind the detail screen. It checks how the shared board list
 * takes in votes, uploads and deletes, how replies are paged, each branch of the response handler,
 * the domain fallback, OriginalActivity's match-rate rule, and how the detail screen handles gone
 * boards, odd sizes and recreation. Reply stores whichever listener callback runs so a test can
 * wait on an asynchronous request. skin, awaitSkin, compare and choose drive OriginalActivity with
 * a chosen pair of boards. Models taken from MSModelManager by name are shared, so one request's
 * result shows up in the list model.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tc.wo.mbseo.minecraftskin.DetailBoardTest.*;
import static tc.wo.mbseo.minecraftskin.HubTest.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tc.wo.mbseo.dordalio.models.HttpModel;
import tc.wo.mbseo.minecraftskin.models.BoardReplyModel;
import tc.wo.mbseo.minecraftskin.models.DomainModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.BoardReplyData;
import tc.wo.mbseo.minecraftskin.models.datas.DomainData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

/** The rules and error paths under the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    @Before
    public void setUp() {
        CommunityServer.start();
    }

    /** Records what a request hands back. */
    static class Reply implements HttpModel.OnHTTPListener {
        /**
         * The object handed to either callback; on failure it may be a JSONObject or null.
         */
        Object data;
        /**
         * 200 after onSuccess, or otherwise the status given to onFail, such as 403, 404 or -1.
         */
        int status;
        /**
         * Set after data and status, so a finished await always sees both.
         */
        boolean done;

        /**
         * Success records 200 whatever code the server sent.
         */
        public void onSuccess(Object data) { this.data = data; status = 200; done = true; }

        public void onFail(int status, Object data) { this.data = data; this.status = status; done = true; }

        /**
         * Polls until either callback has run, then returns this so that calls can be chained.
         */
        Reply await() { CommunityServer.waitFor(() -> done); return this; }
    }

    static Bitmap fetch(String url) throws Exception {
        // Reads the whole body; BitmapFactory returns null for bytes that are no image.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            byte[] b = in.readAllBytes();
            return android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length);
        }
    }

    static DownloadBoardData row(DownloadBoardListModel list, int idx) {
        // Scans the shared list by idx and returns null when the board is no longer there.
        for (DownloadBoardData d : list.getDataList()) if (d.idx == idx) return d;
        return null;
    }

    @Test
    public void boardResultsMergeIntoTheSharedList() throws Exception {
        // Made straight on the server as the app's own user with image type 0, so the vote and
        // delete below are this user's.
        int idx = CommunityServer.board(myId(), "Listed", png(32, 0xFF505050), 0).optInt("idx");
        // Both models come from MSModelManager by name, so a result from the board model lands in
        // this same list instance.
        DownloadBoardListModel list = (DownloadBoardListModel) MSModelManager.get("DownloadBoardListModel");
        DownloadBoardModel model = (DownloadBoardModel) MSModelManager.get("DownloadBoardModel");
        Reply first = new Reply();
        list.selectBoard(app(), first);
        first.await();
        // Loading the list first puts the board's row in it with 0 votes.
        assertEquals(0, row(list, idx).good);

        Reply vote = new Reply();
        // Type 1 raises good by one, both in the shared list's row and in the data the callback
        // gets.
        model.insertInterestType(app(), idx, 1, vote);
        vote.await();
        assertEquals(1, row(list, idx).good);
        assertEquals(1, ((DownloadBoardData) vote.data).good);

        // an upload: the skin and its 10x thumbnail go up as files, then the board is inserted
        Reply insert = new Reply();
        model.insertBoard(app(), "Uploaded", null, skin(64, 32, 0xFF5A5A5A), skin(64, 32, 0xFF5A5A5A), 0, insert);
        DownloadBoardData made = (DownloadBoardData) insert.await().data;
        // The inserted board is the same object placed first in the shared list.
        assertSame(made, list.getDataList()[0]);
        assertEquals("Uploaded", detail("x", made.idx).optString("title"));
        assertEquals(0xFF5A5A5A, fetch(made.char_img).getPixel(5, 5));
        // The 64-pixel-wide skin times 10 gives 640.
        assertEquals(640, fetch(made.char_thum).getWidth());

        // Taken before the delete so that the removal can be checked as exactly one row.
        int size = list.getDataList().length;
        Reply delete = new Reply();
        model.deleteBoard(app(), idx, myId(), delete);
        delete.await();
        assertEquals(200, delete.status);
        // A deleted board's row leaves the shared list.
        assertNull(row(list, idx));
        assertEquals(size - 1, list.getDataList().length);
    }

    @Test
    public void replyPagesCountFromZeroNewestFirst() {
        int idx = board("pager", "Pages", png(32, 0xFF606060));
        for (int i = 1; i <= 45; i++) DetailReplyTest.reply("pager", idx, "r" + i);
        BoardReplyModel model = new BoardReplyModel();
        // A fresh model reports no next page before anything has loaded.
        assertFalse(model.hasNext());
        // Pages of 20 from the newest: page 0 holds r26 to r45, page 1 holds r6 to r25, and page 2
        // holds the last five, r1 to r5, each listed oldest first.
        String[][] pages = {{"r26", "r45"}, {"r6", "r25"}, {"r1", "r5"}};
        for (int p = 0; p < 3; p++) {
            Reply r = new Reply();
            if (p == 0) model.selectBoardReply(app(), idx, r); else model.nextSelectBoardReply(app(), idx, r);
            BoardReplyData[] got = (BoardReplyData[]) r.await().data;
            assertEquals(pages[p][0], got[0].content);
            assertEquals(pages[p][1], got[got.length - 1].content);
            // hasNext is true after pages 0 and 1 and false after page 2.
            assertEquals(p < 2, model.hasNext());
        }
        Reply again = new Reply();
        // selectBoardReply starts again from page 0, so the newest page and hasNext come back.
        model.selectBoardReply(app(), idx, again);
        assertEquals("r26", ((BoardReplyData[]) again.await().data)[0].content);
        assertTrue(model.hasNext());
    }

    @Test
    public void successAndFailureReachTheirCallbacks() throws Exception {
        BoardReplyModel model = new BoardReplyModel();
        Reply ok = new Reply();
        // The handler is an inner class of the model and is fed parsed JSON directly; totalPage 2
        // after one page makes hasNext true.
        model.new HttpModelResponseHandler(BoardReplyData[].class, ok).onSuccess(200,
                new JSONObject("{\"status\":200,\"totalPage\":2,\"data\":[{\"idx\":7,\"content\":\"hi\"}]}"));
        assertEquals(200, ok.status);
        assertEquals("hi", ((BoardReplyData[]) ok.data)[0].content);
        assertTrue(model.hasNext());

        Reply refused = new Reply();
        // A 403 body goes to onFail with its data object passed on unchanged.
        model.new HttpModelResponseHandler(BoardReplyData[].class, refused).onSuccess(403,
                new JSONObject("{\"status\":403,\"data\":{\"punishment\":3,\"date\":\"2030-01-01\"}}"));
        assertEquals(403, refused.status);
        assertEquals(3, ((JSONObject) refused.data).getInt("punishment"));

        Reply empty = new Reply();
        // Without a data key the call still succeeds, with null data.
        model.new HttpModelResponseHandler(BoardReplyData[].class, empty).onSuccess(200, new JSONObject("{\"status\":200}"));
        assertTrue(empty.done);
        assertNull(empty.data);

        // data of another shape is no data
        Reply odd = new Reply();
        // An object where an array of replies is expected also gives null data.
        model.new HttpModelResponseHandler(BoardReplyData[].class, odd).onSuccess(200,
                new JSONObject("{\"status\":200,\"data\":{\"idx\":7}}"));
        assertTrue(odd.done);
        assertNull(odd.data);

        // a reply that is no JSON fails with its HTTP code, no reply at all with -1
        Reply notJson = new Reply();
        // The block runs with the server's /files path as the domain, so the reply request gets a
        // 404 and a body that is no JSON.
        CommunityServer.domains(CommunityServer.start().baseUrl() + "/files", () -> {
            model.selectBoardReply(app(), 1, notJson);
            notJson.await();
        });
        Reply none = new Reply();
        // With no server reachable, onFail gets -1 and null data.
        CommunityServer.offline(() -> {
            model.selectBoardReply(app(), 1, none);
            none.await();
        });
        assertEquals(404, notJson.status);
        assertEquals(-1, none.status);
        assertNull(none.data);
    }

    @Test
    public void domainFallsBackToConfigDomainOnANon200Reply() {
        // GET_DOMAIN is a shared static field, so it is saved here and put back in finally.
        String saved = Config.GET_DOMAIN;
        Config.GET_DOMAIN = CommunityServer.start().baseUrl() + "/no-domain.json";
        try {
            List<DomainData> got = new ArrayList<>();
            DomainModel model = new DomainModel();
            model.domain(app(), got::add);
            CommunityServer.waitFor(() -> !got.isEmpty());
            // All three domains fall back to Config.DOMAIN.
            assertEquals(Config.DOMAIN, got.get(0).main_domain);
            assertEquals(Config.DOMAIN, got.get(0).sub_domain);
            assertEquals(Config.DOMAIN, got.get(0).image_upload_domain);
            // kept: the next call answers at once, without asking again
            Config.GET_DOMAIN = saved;
            // GET_DOMAIN is already restored and there is no wait, so assertSame passing shows
            // that the kept object was handed back within the call.
            model.domain(app(), got::add);
            assertSame(got.get(0), got.get(1));
        } finally {
            Config.GET_DOMAIN = saved;
        }
    }

    // ---- OriginalActivity's match rule

    static Bitmap skin(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Every pixel gets the one colour, alpha included.
        b.eraseColor(color);
        return b;
    }

    /** Waits for the skin the choice is compared with (it shows nowhere). */
    static void awaitSkin(OriginalActivity a) throws Exception {
        // The private field targetBitmap is read by reflection, so this breaks if the field is
        // renamed.
        java.lang.reflect.Field skin = OriginalActivity.class.getDeclaredField("targetBitmap");
        skin.setAccessible(true);
        // Any reflection error counts as not ready yet instead of ending the wait.
        CommunityServer.waitFor(() -> { try { return skin.get(a) != null; } catch (Exception e) { return false; } });
    }

    /** Chooses {@code chosen} as the original of {@code target} and returns the shown rate. */
    static OriginalActivity compare(int target, int chosen) throws Exception {
        // The activity opens on the target board, as the detail screen would start it.
        Intent start = new Intent(app(), OriginalActivity.class).putExtra(OriginalActivity.KEY_BOARD_ID, target);
        OriginalActivity a = Robolectric.buildActivity(OriginalActivity.class, start).setup().get();
        awaitSkin(a);
        choose(a, chosen);
        // The test runs with default resources, whose rate text begins with "Match".
        CommunityServer.waitFor(() -> text(a, R.id.tvMatch).startsWith("Match"));
        return a;
    }

    static void choose(OriginalActivity a, int chosen) {
        click(a, R.id.ivImage);
        // Gives back the intent the image click started, with RESULT_OK and the chosen idx, as the
        // choice list would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(OriginalActivity.KEY_BOARD_ID, chosen));
    }

    @Test
    public void matchRateCountsCloseColoursAndSkipsBlankPixels() throws Exception {
        // 48 pixels blank in both are skipped: 2000 counted. Pixels off by 4 in all still match;
        // 100 pixels off by 5 do not: 1900 / 2000 = 95%, enough to claim.
        Bitmap target = skin(64, 32, 0xFF808080), near = skin(64, 32, 0xFF828081);
        // Pixels 0 to 47 of row 0 are transparent in both skins, so 64 × 32 − 48 = 2048 − 48 =
        // 2000 pixels are counted.
        for (int i = 0; i < 48; i++) { target.setPixel(i, 0, 0); near.setPixel(i, 0, 0); }
        // i / 64 is 0 or 1 for i below 100, so the changed pixels fill row 1 and the first 36
        // columns of row 2.
        for (int i = 0; i < 100; i++) near.setPixel(i % 64, 1 + i / 64, 0xFF858080);
        int t = board("matcher", "Target", png(target)), n = board("matcher", "Near", png(near));
        OriginalActivity a = compare(t, n);
        assertEquals(a.getString(R.string.match_rate, 95), text(a, R.id.tvMatch));
        // At 95% the author button gets its click listener, which is what allows a claim.
        assertTrue(a.findViewById(R.id.tvAuthor).hasOnClickListeners());

        // one more pixel off: 1899 / 2000 shows 94% and the claim stays off
        near.setPixel(50, 30, 0xFF000000);
        // 1899 / 2000 is 94.95%, and 94 is shown, so the rate is truncated, not rounded.
        OriginalActivity b = compare(t, board("matcher", "Far", png(near)));
        assertEquals(a.getString(R.string.match_rate, 94), text(b, R.id.tvMatch));
        assertFalse(b.findViewById(R.id.tvAuthor).hasOnClickListeners());
    }

    @Test
    public void otherSizeOrSameBoardGiveNoMatch() throws Exception {
        int t = board("sizer", "Small", png(32, 0xFF112233));
        // Skins of different sizes are not compared: a diff_size_msg toast, 0% and no claim.
        OriginalActivity a = compare(t, board("sizer", "Big", png(64, 0xFF112233)));
        assertEquals(a.getString(R.string.diff_size_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.match_rate, 0), text(a, R.id.tvMatch));
        assertFalse(a.findViewById(R.id.tvAuthor).hasOnClickListeners());

        // Choosing the target board itself gives the same_image toast and the dash shown for no
        // rate.
        choose(a, t);
        assertEquals(a.getString(R.string.same_image), ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(a, R.id.tvMatch));

        // a board deleted meanwhile: the wait ends with nothing to compare
        int gone = board("sizer", "Gone", png(32, 0xFF112233));
        CommunityServer.post("sizer", "/minecraft/board_delete.php", "board_id", "" + gone);
        choose(a, gone);
        // The latest dialog here is the wait shown while the chosen board loads.
        android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        CommunityServer.waitFor(() -> !wait.isShowing());
        assertEquals("-", text(a, R.id.tvMatch));
    }

    // ---- error paths of the detail screen

    @Test
    public void missingBoardClosesTheScreen() {
        int idx = board("leaver", "Left", png(32, 0xFF131313));
        // The board is deleted before the screen opens, and the screen then finishes itself.
        CommunityServer.post("leaver", "/minecraft/board_delete.php", "board_id", "" + idx);
        Intent i = new Intent(app(), DownloadDetailActivity.class).putExtra(DownloadDetailActivity.KEY_BOARD_ID, idx);
        DownloadDetailActivity a = Robolectric.buildActivity(DownloadDetailActivity.class, i).setup().get();
        CommunityServer.waitFor(a::isFinishing);
    }

    @Test
    public void skinOfAnotherSizeShowsNoFigure() {
        DownloadDetailActivity a = open(board("hires", "Big", png(Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888))));
        CommunityServer.waitFor(() -> a.findViewById(R.id.pbDownload).getVisibility() == android.view.View.GONE);
        // The screen keeps the full 128-pixel image even though the figure does not show it.
        assertEquals(128, ((BoardPixelScreen) a.findViewById(R.id.bsScreen)).getRealImage().getWidth());
        // The test only needs this tap to complete on a skin of this size.
        click(a, R.id.ivNext);
    }

    @Test
    public void unloadableSkinCannotBeDownloaded() {
        // The board's skin URL points to a file that does not load, and it has no thumbnail.
        JSONObject b = CommunityServer.post("broken", "/minecraft/board_insert_file_path.php", "title", "Broken",
                "char_img_path", CommunityServer.start().baseUrl() + "/files/99999.png", "char_thum_path", "", "image_type", "0");
        DownloadDetailActivity a = open(b.optInt("idx"));
        CommunityServer.waitFor(() -> a.findViewById(R.id.pbDownload).getVisibility() == android.view.View.GONE);
        click(a, R.id.ivDownload);
        assertEquals(a.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        // A refused download does not raise the server's download_count.
        assertEquals(0, detail("x", b.optInt("idx")).optInt("download_count"));
    }

    @Test
    public void reportOfAGoneBoardSaysNoServer() {
        int idx = board("vanish", "Vanish", png(32, 0xFF141414));
        DownloadDetailActivity a = open(idx);
        CommunityServer.post("vanish", "/minecraft/board_delete.php", "board_id", "" + idx);
        // The report button shows only after the board has loaded, which happens before it was
        // deleted.
        CommunityServer.waitFor(() -> a.findViewById(R.id.ivReport).getVisibility() == android.view.View.VISIBLE);
        click(a, R.id.ivReport);
        confirm(R.string.report_msg);
        CommunityServer.waitFor(() -> a.getString(R.string.no_server_msg).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recreatedDetailKeepsItsBoard() {
        int idx = board("keeper", "Kept", png(32, 0xFF151515));
        Intent i = new Intent(app(), DownloadDetailActivity.class).putExtra(DownloadDetailActivity.KEY_BOARD_ID, idx);
        org.robolectric.android.controller.ActivityController<DownloadDetailActivity> c =
                Robolectric.buildActivity(DownloadDetailActivity.class, i).setup();
        // The recreated activity must load the same board from its intent.
        c.recreate();
        DownloadDetailActivity a = c.get();
        CommunityServer.waitFor(() -> "Kept".equals(text(a, R.id.tvTitle)));
    }
}
