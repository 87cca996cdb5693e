/*
 * Runs artist-page flows against the community server through CommunityServer, starting from the
 * hub that HubTest opens. Another artist is set up with a nickname, a message, two boards of their
 * own and one liked board. That artist is found by a search on the artists tab and opened, and the
 * page's header and its Skins and Liked tabs are checked. Other tests start a page for the own
 * user while offline, reach the own page from settings, and reach it from the "me" button, where a
 * third Replied tab lists a board the user replied to.
 */
package tc.wo.mbseo.minecraftskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tc.wo.mbseo.minecraftskin.fragments.bases.BaseRecyclerviewListFragment;

/** Artist pages: another artist's from the artists tab, the own one from settings and from "me". */
@RunWith(RobolectricTestRunner.class)
public class HubArtistTest extends HubTest {

    /**
     * Reads the tab labels as strings; an empty list means the page has not built its tabs yet.
     */
    private static List<String> tabTitles(ArtistDownloadListActivity page) {
        TabLayout tabs = page.findViewById(R.id.tabs);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    /**
     * Takes the list fragment at a tab position straight from the pager's adapter.
     */
    private static BaseRecyclerviewListFragment tab(ArtistDownloadListActivity page, int position) {
        return (BaseRecyclerviewListFragment) ((FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.vpContent))
                .getAdapter()).getItem(position);
    }

    /**
     * Waits until that tab's adapter holds at least one row, then reads the rows with
     * HubTabsTest.rows.
     */
    private static List<Integer> rows(ArtistDownloadListActivity page, int position) {
        BaseRecyclerviewListFragment tab = tab(page, position);
        waitFor(() -> tab.getAdapter() != null && tab.getAdapter().getItemCount() > 0);
        return HubTabsTest.rows(tab);
    }

    @Test
    public void anotherArtistsPageShowsHeaderSkinsAndLikedOnly() {
        // A nanoTime suffix makes the artist name unique, so the search below matches only this
        // artist.
        String artist = "artist" + System.nanoTime();
        CommunityServer.post(artist, "/minecraft/insert_user_nickname.php", "user_nickname", artist);
        CommunityServer.post(artist, "/minecraft/insert_user_message.php", "user_message", "hello from " + artist);
        // Logging in returns the artist's idx, which the search row, the page extra and the "#idx"
        // header are all checked against.
        int idx = CommunityServer.post(artist, "/minecraft/login.php").optInt("idx");
        int older = otherBoard(artist, artist + " one");
        int newer = otherBoard(artist, artist + " two");
        int liked = otherBoard("liked-author", "liked " + artist);
        // The artist marks the third board, posted by another author, as liked.
        CommunityServer.post(artist, "/minecraft/board_interest_insert.php", "board_id", "" + liked, "type", "1");

        DownloadListActivity hub = openHub();
        // Tab 3 is the artists list, and it must finish its first load before a search is typed.
        BaseRecyclerviewListFragment artists = HubTabsTest.tab(hub, 3);
        HubTabsTest.loaded(artists);
        ((EditText) artists.getView().findViewById(R.id.etSearch)).setText(artist);
        artists.getView().findViewById(R.id.ivSearch).performClick();
        waitFor(() -> HubTabsTest.rows(artists).equals(Arrays.asList(idx)));
        HubTabsTest.firstRow(artists).performClick();

        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(idx, intent.getIntExtra(ArtistDownloadListActivity.KEY_USER_IDX, -1));
        ArtistDownloadListActivity page = start(intent, ArtistDownloadListActivity.class);
        waitFor(() -> tabTitles(page).size() > 0);
        assertEquals(artist, text(page, R.id.tvTitleNickname));
        assertEquals("hello from " + artist, text(page, R.id.tvMessage));
        assertEquals("#" + idx, text(page, R.id.tvIdx));
        assertEquals(artist, String.valueOf(((CollapsingToolbarLayout) page.findViewById(R.id.collapsingToolbarLayout)).getTitle()));
        assertEquals(Arrays.asList("Skins", "Liked"), tabTitles(page));
        // The artist's own boards are expected newest first.
        assertEquals(Arrays.asList(newer, older), rows(page, 0));
        assertEquals(Arrays.asList(liked), rows(page, 1));
    }

    @Test
    public void pageThatCannotLoadClosesItsWaitAndSaysSo() {
        // A page for the own idx, started without going through the hub.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistDownloadListActivity.class)
                .putExtra(ArtistDownloadListActivity.KEY_USER_IDX, myIdx());
        CommunityServer.offline(() -> {
            start(intent, ArtistDownloadListActivity.class);
            // The wait dialog the page shows on start is kept, so the test can check that it
            // closes after the failure.
            android.app.Dialog wait = latestDialog();
            waitFor(() -> toasted(R.string.no_server_msg));
            assertFalse(wait.isShowing());
        });
    }

    @Test
    public void settingsMyPageOpensTheOwnArtistPage() {
        DownloadListActivity hub = openHub();
        hub.findViewById(R.id.ivSettings).performClick();
        SettingsActivity settings = start(shadowOf(hub).getNextStartedActivity(), SettingsActivity.class);
        // The click is repeated inside waitFor until the settings activity records a started
        // activity.
        waitFor(() -> {
            settings.findViewById(R.id.tvMyPage).performClick();
            return shadowOf(settings).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ArtistDownloadListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(myIdx(), intent.getIntExtra(ArtistDownloadListActivity.KEY_USER_IDX, -1));
        ArtistDownloadListActivity page = start(intent, ArtistDownloadListActivity.class);
        waitFor(() -> text(page, R.id.tvIdx).equals("#" + myIdx()));
    }

    @Test
    public void ownPageFromMeAddsTheRepliedTabWithTheReply() {
        // The reply text is unique, so the row found is this test's reply.
        String reply = "my reply " + System.nanoTime();
        int board = otherBoard("replied-author", "to reply " + System.nanoTime());
        CommunityServer.post(myId(), "/minecraft/board_reply_insert.php", "parent", "" + board, "content", reply);

        DownloadListActivity hub = openHub();
        waitFor(() -> {
            hub.findViewById(R.id.ivMe).performClick();
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        ArtistDownloadListActivity page = start(shadowOf(hub).getNextStartedActivity(), ArtistDownloadListActivity.class);
        waitFor(() -> tabTitles(page).size() > 0);
        assertEquals(Arrays.asList("Skins", "Liked", "Replied"), tabTitles(page));
        ((ViewPager) page.findViewById(R.id.vpContent)).setCurrentItem(2);
        assertEquals(board, (int) rows(page, 2).get(0));
        assertEquals(reply, text(HubTabsTest.firstRow(tab(page, 2)), R.id.tvReply));
    }
}
