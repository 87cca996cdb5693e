/*
 * Pager adapter over a fixed array of FragmentItem entries, each pairing a fragment with its tab
 * title. The page count is the array length, and a position reads that entry. setArguments hands
 * one shared Bundle to every fragment, so it must run before the pager attaches them.
 */
package tc.wo.mbseo.minecraftskin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class ArtistFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentItem[] list;

    public ArtistFragmentPagerAdapter(FragmentManager fm, FragmentItem[] list) {
        super(fm);
        this.list = list;
    }

    public void setArguments(Bundle bundle) {
        for(FragmentItem item : list) {
            item.fragment.setArguments(bundle);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions come from the pager within 0 to getCount() - 1, so they index the array
        // directly.
        return list[position].title;
    }

    @Override
    public Fragment getItem(int position) {
        return list[position].fragment;
    }

    @Override
    public int getCount() {
        return list.length;
    }
}
