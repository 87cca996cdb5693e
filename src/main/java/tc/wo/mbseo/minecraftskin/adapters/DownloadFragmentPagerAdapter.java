/*
 * Backs the community view pager with five fragment tabs and their titles. Fragment and title
 * share one index per tab. FragmentPagerAdapter calls getItem only when it has no fragment for a
 * position yet, and getPageTitle supplies the tab label.
 */
package tc.wo.mbseo.minecraftskin.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.fragments.ArtistListFragment;
import tc.wo.mbseo.minecraftskin.fragments.DownloadBestBoardFragment;
import tc.wo.mbseo.minecraftskin.fragments.DownloadBoardFragment;
import tc.wo.mbseo.minecraftskin.fragments.LatelyArtistBoardFragment;
import tc.wo.mbseo.minecraftskin.fragments.PopularityDownloadBoardFragment;

/**
 * The community's tabs, one for each shared list model: new, best, popular, artists and recent
 * artists.
 */
public class DownloadFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Built once with the adapter, so getItem hands back the same instance for a position. The
     * order here sets the tab order.
     */
    private Fragment[] fragments = {
            new DownloadBoardFragment(),
            new DownloadBestBoardFragment(),
            new PopularityDownloadBoardFragment(),
            new ArtistListFragment(),
            new LatelyArtistBoardFragment()
    };
    private String[] titles;

    public DownloadFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // Must stay index-aligned with fragments; a tab added there without a title here makes
        // getPageTitle throw ArrayIndexOutOfBoundsException.
        titles = new String[] {
                context.getString(R.string.tab_new),
                context.getString(R.string.tab_best),
                context.getString(R.string.tab_popularity),
                context.getString(R.string.tab_artist),
                context.getString(R.string.tab_lately_artist)
        };
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges from 0 to getCount() minus 1.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
