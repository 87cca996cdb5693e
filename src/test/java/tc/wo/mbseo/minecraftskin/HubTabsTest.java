/*
 * Robolectric tests of the hub's five ViewPager tabs against CommunityServer. Each test first
 * creates boards, votes or downloads on the server, then opens the hub and compares what a tab
 * shows with serverRows for that tab's endpoint. The static helpers reach a tab's fragment through
 * the pager adapter, read each row's idx from its adapter and wait for a loaded list or a laid-out
 * first row. The tests cover each tab's listing, loading the next page on scroll, searching, and
 * the grid/list switch that the first three tabs share.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tc.wo.mbseo.minecraftskin.adapters.DownloadGridAdapter;
import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseRecyclerviewListFragment;
import tc.wo.mbseo.minecraftskin.models.datas.ArtistData;
import tc.wo.mbseo.minecraftskin.models.datas.BoardReplyData;

/** The hub's five tabs: what each lists, its next page, its search and the grid/list switch. */
@RunWith(RobolectricTestRunner.class)
public class HubTabsTest extends HubTest {

    /**
     * getItem on the pager's FragmentPagerAdapter is how the tests reach the fragment at a
     * position.
     */
    static BaseRecyclerviewListFragment tab(DownloadListActivity hub, int position) {
        return (BaseRecyclerviewListFragment) ((androidx.fragment.app.FragmentPagerAdapter)
                ((ViewPager) hub.findViewById(R.id.viewpager)).getAdapter()).getItem(position);
    }

    static List<Integer> rows(BaseRecyclerviewListFragment tab) {
        List<Integer> out = new ArrayList<>();
        // Rows that are not ArtistData are cast to BoardReplyData, so any other row type throws
        // ClassCastException.
        for (Object row : tab.getAdapter().getDataList()) {
            out.add(row instanceof ArtistData ? ((ArtistData) row).idx : ((BoardReplyData) row).idx);
        }
        return out;
    }

    static View firstRow(BaseRecyclerviewListFragment tab) {
        // A view holder exists only after the RecyclerView has laid out, so the helper polls
        // before reading it.
        waitFor(() -> tab.getRecyclerView().findViewHolderForAdapterPosition(0) != null);
        return tab.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
    }

    static void loaded(BaseRecyclerviewListFragment tab) {
        waitFor(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachTabListsItsOwnEndpoint() throws Exception {
        String tag = "tabs" + System.nanoTime();
        int voted = otherBoard("tabs-a", tag + " voted");
        int downloaded = otherBoard("tabs-b", tag + " downloaded");
        // One more "good" vote than the current top Best board, each vote from its own id (4 votes
        // on the top board gives 5 voters), puts the voted board first in Best.
        int goods = serverRows("board_best_select").optJSONObject(0).optInt("good") + 1;
        for (int i = 0; i < goods; i++) {
            CommunityServer.post(tag + "-voter" + i, "/minecraft/board_interest_insert.php", "board_id", "" + voted, "type", "1");
        }
        // Likewise one more download than the current top Popular board puts the downloaded board
        // first.
        int downloads = serverRows("board_popularity_select").optJSONObject(0).optInt("download_count") + 1;
        for (int i = 0; i < downloads; i++) {
            CommunityServer.post("tabs-c", "/minecraft/insert_download_user.php", "download_idx", "" + downloaded);
        }
        // Created last, so it heads the New tab.
        int newest = otherBoard("tabs-c", tag + " newest");

        DownloadListActivity hub = openHub();
        TabLayout tabs = hub.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(Arrays.asList("New", "Best", "Popular", "Artists", "Recent artists"), titles);

        String[] endpoints = {"board_select", "board_best_select", "board_popularity_select", "artist_select", "artist_lately_select"};
        for (int i = 0; i < endpoints.length; i++) {
            BaseRecyclerviewListFragment tab = tab(hub, i);
            loaded(tab);
            // Each tab must show exactly the server's rows, in its order; the endpoint name labels
            // any failure.
            assertEquals(endpoints[i], idxs(serverRows(endpoints[i])), rows(tab));
            // The search bar is shown in the first four tabs and gone in the fifth.
            assertEquals(endpoints[i], i < 4 ? View.VISIBLE : View.GONE, tab.getView().findViewById(R.id.llSearch).getVisibility());
        }
        assertEquals(newest, (int) rows(tab(hub, 0)).get(0));
        assertEquals(voted, (int) rows(tab(hub, 1)).get(0));
        assertEquals(downloaded, (int) rows(tab(hub, 2)).get(0));
        View row = firstRow(tab(hub, 0));
        assertEquals(tag + " newest", text(row, R.id.tvTitle));
        // Tapping a board row opens DownloadDetailActivity with that board's idx under
        // KEY_BOARD_ID.
        row.performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(DownloadDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(newest, detail.getIntExtra(DownloadDetailActivity.KEY_BOARD_ID, -1));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        String tag = "page" + System.nanoTime();
        int first = otherBoard("paging", tag + " 0");
        // 21 boards: the first page shows 20, and the first-created board is expected at index 20
        // once the next page arrives.
        for (int i = 1; i <= 20; i++) otherBoard("paging", tag + " " + i);

        DownloadListActivity hub = openHub();
        BaseRecyclerviewListFragment latest = tab(hub, 0);
        loaded(latest);
        assertEquals(20, latest.getAdapter().getItemCount());
        RecyclerView list = latest.getRecyclerView();
        // Scrolling far past the end triggers the tab's next-page load.
        list.scrollBy(0, 100000);
        waitFor(() -> latest.getAdapter().getItemCount() > 20);
        assertEquals(first, (int) rows(latest).get(20));
    }

    private static void search(BaseRecyclerviewListFragment tab, String text) {
        ((EditText) tab.getView().findViewById(R.id.etSearch)).setText(text);
        tab.getView().findViewById(R.id.ivSearch).performClick();
    }

    @Test
    public void searchRefusesOneCharacterAndFiltersByARealQuery() {
        String tag = "find" + System.nanoTime();
        int a = otherBoard("searching", tag + " a");
        int b = otherBoard("searching", tag + " b");
        otherBoard("searching", "unrelated " + System.nanoTime());

        DownloadListActivity hub = openHub();
        BaseRecyclerviewListFragment latest = tab(hub, 0);
        loaded(latest);
        List<Integer> before = rows(latest);
        // A one-character query is refused with the short_search toast and the list is left
        // unchanged.
        search(latest, "f");
        waitFor(() -> toasted(R.string.short_search));
        assertEquals(before, rows(latest));

        search(latest, tag);
        // Both tagged boards match, newest first, so b comes before a, and the unrelated board is
        // filtered out.
        waitFor(() -> rows(latest).equals(Arrays.asList(b, a)));

        // a search that gets no answer gives the list back and says so
        View progress = latest.getView().findViewById(R.id.progress_container);
        // With the server unreachable, a search must end with the no_server_msg toast and the
        // progress view hidden again.
        CommunityServer.offline(() -> {
            search(latest, tag + " a");
            waitFor(() -> toasted(R.string.no_server_msg));
            assertEquals(View.GONE, progress.getVisibility());
        });
    }

    @Test
    public void tableTypeSwitchesEveryBoardTabAndIsKept() {
        otherBoard("switching", "switch " + System.nanoTime());
        DownloadListActivity hub = openHub();
        // The three board tabs start in grid mode.
        for (int i = 0; i < 3; i++) {
            loaded(tab(hub, i));
            assertTrue(tab(hub, i).getAdapter() instanceof DownloadGridAdapter);
        }
        List<Integer> before = rows(tab(hub, 0));

        // One tap on ivTableType switches all three board tabs to DownloadListAdapter while
        // keeping their rows.
        hub.findViewById(R.id.ivTableType).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(DownloadListAdapter.class, tab(hub, i).getAdapter().getClass());
        }
        assertEquals(before, rows(tab(hub, 0)));

        // A newly opened hub starts in list mode, so the choice outlives the activity.
        DownloadListActivity again = openHub();
        loaded(tab(again, 0));
        assertEquals(DownloadListAdapter.class, tab(again, 0).getAdapter().getClass());
    }
}
