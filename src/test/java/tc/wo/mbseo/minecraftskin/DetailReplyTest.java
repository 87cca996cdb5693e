/*
 * Tests the reply section of DownloadDetailActivity against the local server. The cases are: blank
 * text refused by a toast, a posted reply added and counted, a reply to a board deleted meanwhile
 * answered with a punishment dialog, older replies loaded above the newer ones, and own replies
 * deleted while others' are reported. reply seeds replies straight on the server, cards gives the
 * container holding one view per reply, and card reads the content of the card at one index.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.*;
import static tc.wo.mbseo.minecraftskin.DetailBoardTest.*;
import static tc.wo.mbseo.minecraftskin.HubTest.*;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Replies on the detail screen: write, refusal, older page, delete own, report others'. */
@RunWith(RobolectricTestRunner.class)
public class DetailReplyTest {

    @Before
    public void setUp() {
        CommunityServer.start();
    }

    static void reply(String user, int board, String content) {
        // Goes to the server as the given user without touching the screen; parent is the board's
        // idx.
        CommunityServer.post(user, "/minecraft/board_reply_insert.php", "parent", "" + board, "content", content);
    }

    static LinearLayout cards(DownloadDetailActivity a) {
        // Cards run from oldest at the top to newest at the bottom, as olderPageIsInsertedAbove
        // checks.
        return a.findViewById(R.id.llReply);
    }

    static String card(DownloadDetailActivity a, int i) {
        return text(cards(a).getChildAt(i), R.id.tvContent);
    }

    @Test
    public void writtenReplyAppearsAndIsCounted() {
        int idx = board("talker", "Talk", png(32, 0xFF101010));
        DownloadDetailActivity a = open(idx);
        ((EditText) a.findViewById(R.id.etReply)).setText("  ");
        // Text of only spaces counts as empty: it gives the reply_insert_msg toast and adds no
        // card.
        click(a, R.id.ivReply);
        CommunityServer.waitFor(() -> a.getString(R.string.reply_insert_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, cards(a).getChildCount());

        ((EditText) a.findViewById(R.id.etReply)).setText("nice skin");
        click(a, R.id.ivReply);
        // Waiting for the progress bar to hide as well lets the count and the cleared field settle
        // before they are read.
        CommunityServer.waitFor(() -> cards(a).getChildCount() == 1 && a.findViewById(R.id.pbReply).getVisibility() == View.GONE);
        assertEquals("nice skin", card(a, 0));
        // The screen's counter and the server's comment_count both reach 1 after a single reply.
        assertEquals("1", text(a, R.id.tvCommunity));
        assertEquals("", text(a, R.id.etReply));
        assertEquals(1, detail("x", idx).optInt("comment_count"));
    }

    @Test
    public void refusedReplyShowsThePunishment() {
        int idx = board("gone", "Gone", png(32, 0xFF202020));
        DownloadDetailActivity a = open(idx);
        // The board goes away after the screen has loaded, so sending the reply is refused.
        CommunityServer.post("gone", "/minecraft/board_delete.php", "board_id", "" + idx);
        ((EditText) a.findViewById(R.id.etReply)).setText("too late");
        click(a, R.id.ivReply);
        CommunityServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        String msg = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message);
        // The refusal text gives a number of days and a timestamp in yyyy-MM-dd HH:mm:ss form.
        assertTrue(msg, msg.matches("Replies are blocked for 0 days, until \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\."));
        // The send button stays visible after a refusal.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivReply).getVisibility());
    }

    @Test
    public void olderPageIsInsertedAbove() {
        int idx = board("chatty", "Chat", png(32, 0xFF303030));
        // With 25 replies, the first page holds the newest 20, r6 to r25, listed oldest first, and
        // leaves 5 older ones.
        for (int i = 1; i <= 25; i++) reply("chatty", idx, "r" + i);
        DownloadDetailActivity a = open(idx);
        CommunityServer.waitFor(() -> cards(a).getChildCount() == 20);
        assertEquals("r6", card(a, 0));
        assertEquals("r25", card(a, 19));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPrevReply).getVisibility());
        click(a, R.id.llPrevReply);
        // Inserted cards get their tag once filled, so the test waits for the new top card to
        // carry one.
        CommunityServer.waitFor(() -> cards(a).getChildCount() == 25 && cards(a).getChildAt(0).getTag() != null);
        // After the older page the cards run r1 to r25 in order, and with nothing older left the
        // button hides.
        for (int i = 0; i < 25; i++) assertEquals("r" + (i + 1), card(a, i));
        assertEquals(View.GONE, a.findViewById(R.id.llPrevReply).getVisibility());
    }

    @Test
    public void ownReplyIsDeletedOthersReported() throws Exception {
        int idx = board("host", "Host", png(32, 0xFF404040));
        reply("host", idx, "theirs");
        // myId() is the app's own user, so this reply counts as the screen user's own.
        reply(myId(), idx, "mine");
        DownloadDetailActivity a = open(idx);
        CommunityServer.waitFor(() -> cards(a).getChildCount() == 2);
        View theirs = cards(a).getChildAt(0), mine = cards(a).getChildAt(1);
        // The delete icon shows only on own replies and the report icon only on others'.
        assertEquals(View.GONE, theirs.findViewById(R.id.ivDelete).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ivReport).getVisibility());

        assertTrue(mine.findViewById(R.id.ivDelete).performClick());
        confirm(R.string.delete_msg);
        // The card is gone once it has no parent; the server's count drops with it.
        CommunityServer.waitFor(() -> mine.getParent() == null);
        assertEquals(1, cards(a).getChildCount());
        assertEquals(1, detail("x", idx).optInt("comment_count"));

        // The card's tag holds the reply's idx. It is read before reporting because the reload
        // removes this card.
        int replyIdx = (int) theirs.getTag();
        assertTrue(theirs.findViewById(R.id.ivReport).performClick());
        confirm(R.string.report_msg);
        // the report reloads the board and its replies
        CommunityServer.waitFor(() -> theirs.getParent() == null && cards(a).getChildCount() == 1);
        // Sends the same report once more, as the same user, straight to the server, and checks
        // the status it answers with.
        assertEquals(100, CommunityServer.reply(myId(), "/minecraft/board_reply_report.php", "reply_idx", "" + replyIdx).getInt("status"));
    }
}
