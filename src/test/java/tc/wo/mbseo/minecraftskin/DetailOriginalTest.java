/*
 * Walks one claim from start to end on Korean-locale screens backed by the local CommunityServer.
 * A copy's detail screen starts OriginalActivity, which starts OriginalChoiceListActivity. The row
 * picked there is handed back, the match reaches 100%, and the claim returns to the detail screen,
 * which then shows the original's author row leading to the original's own detail. launch checks
 * that each started intent names the expected class before building it, and result passes a
 * finished screen's code and intent back to its starter. Each step depends on the intent the step
 * before it started, so the order cannot change.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tc.wo.mbseo.minecraftskin.DetailBoardTest.*;
import static tc.wo.mbseo.minecraftskin.HubTest.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import tc.wo.mbseo.minecraftskin.adapters.BaseListAdapter;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

/** Korean builds: claiming the original of a copied skin, and the author row it gives. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class DetailOriginalTest {

    @Before
    public void setUp() {
        // Runs before each test so that the boards created and the requests sent below have a
        // server to answer them.
        CommunityServer.start();
    }

    static <T extends Activity> T launch(Class<T> type, Intent started) {
        // A wrong navigation target fails here instead of building some other screen.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its first requests are
        // already under way on return.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Hands the started activity's result back to the one that started it. */
    static void result(Activity from, Activity started, Intent intent) {
        ShadowActivity s = shadowOf(started);
        // Only a finished activity has a result to return, just as on a real device.
        assertTrue(started.isFinishing());
        // receiveResult finds the request code from the intent that started the child, so the
        // third argument must be that same intent.
        shadowOf(from).receiveResult(intent, s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void claimedOriginalBecomesTheAuthorRow() throws Exception {
        // Original and Copy share one colour, so they match fully; Older and Newer use other
        // colours, and Newer is made after Copy.
        int older = board("first", "Older", png(32, 0xFF00FF00));
        int original = board("first", "Original", png(32, 0xFFFF8800));
        int copy = board("copier", "Copy", png(32, 0xFFFF8800));
        int newer = board("copier", "Newer", png(32, 0xFF0000FF));

        DownloadDetailActivity detail = open(copy);
        // On a copy, the original button shows and the author row stays hidden until an original
        // is claimed.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivOriginal).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.rlAuthor).getVisibility());
        click(detail, R.id.ivOriginal);
        Intent toOriginal = shadowOf(detail).getNextStartedActivity();
        OriginalActivity claim = launch(OriginalActivity.class, toOriginal);
        // The comparison needs the copy's own bitmap, so the test waits for it before choosing.
        DetailRulesTest.awaitSkin(claim);
        assertEquals("Copy", text(claim, R.id.tvTitle));

        click(claim, R.id.ivImage);
        Intent toChoice = shadowOf(claim).getNextStartedActivity();
        // The choice list gets the copy's idx and thumbnail URL, the latter checked against what
        // the server stores for the board.
        assertEquals(copy, toChoice.getIntExtra(OriginalChoiceListActivity.KEY_FIRST_IDX, -1));
        assertEquals(detail("x", copy).optString("char_thum"), toChoice.getStringExtra(OriginalChoiceListActivity.KEY_THUMBNAIL_URL));
        OriginalChoiceListActivity choice = launch(OriginalChoiceListActivity.class, toChoice);
        assertEquals(View.VISIBLE, choice.findViewById(R.id.ivAuthorCharThumb).getVisibility());
        RecyclerView list = choice.findViewById(R.id.recyclerView);
        CommunityServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        BaseListAdapter rows = (BaseListAdapter) list.getAdapter();
        int at = -1;
        // Every offered board must have a lower idx than the copy, which keeps Newer out; the loop
        // also finds Original's position.
        for (int i = 0; i < rows.getItemCount(); i++) {
            int idx = ((DownloadBoardData) rows.getItem(i)).idx;
            assertTrue(idx < copy);
            if (idx == original) at = i;
        }
        assertTrue(at >= 0);
        // A RecyclerView makes no view holders until it is measured and laid out, and without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The lambda below needs a value that is effectively final, and at is not.
        int pos = at;
        CommunityServer.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        assertTrue(list.findViewHolderForAdapterPosition(pos).itemView.performClick());
        // Clicking a row sets the chosen board's idx as the list's result under KEY_BOARD_ID.
        assertEquals(original, shadowOf(choice).getResultIntent().getIntExtra(OriginalActivity.KEY_BOARD_ID, -1));
        result(claim, choice, toChoice);

        // Identical skins give 100%, which must be shown before the claim button does anything.
        String full = claim.getString(R.string.match_rate, 100);
        CommunityServer.waitFor(() -> full.equals(text(claim, R.id.tvMatch)));
        // The claim finishes OriginalActivity with RESULT_OK, and that result is then handed to
        // the detail screen.
        click(claim, R.id.tvAuthor);
        CommunityServer.waitFor(claim::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(claim).getResultCode());
        result(detail, claim, toOriginal);

        // Once the claim comes back, the author row appears with the nickname of the original's
        // author.
        CommunityServer.waitFor(() -> detail.findViewById(R.id.rlAuthor).getVisibility() == View.VISIBLE);
        assertEquals("nick-first", text(detail, R.id.tvAuthorName));
        // Tapping the author row opens a second detail screen, and it loads the Original board.
        click(detail, R.id.rlAuthor);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), next.getComponent().getClassName());
        DownloadDetailActivity shown = launch(DownloadDetailActivity.class, next);
        CommunityServer.waitFor(() -> "Original".equals(text(shown, R.id.tvTitle)));
    }
}
