/*
 * Holds a fragment together with a title string, both set once in the constructor.
 */
package tc.wo.mbseo.minecraftskin;

import androidx.fragment.app.Fragment;

class FragmentItem {
    public String title;
    public Fragment fragment;

    public FragmentItem(Fragment fragment, String title) {
        this.title = title;
        this.fragment = fragment;
    }
}
