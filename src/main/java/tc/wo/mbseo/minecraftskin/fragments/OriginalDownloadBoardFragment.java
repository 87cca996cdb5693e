/*
 * Download board whose entries are built from a first board index and which can show an author
 * character thumbnail above the list. Item taps go to an external listener instead of opening the
 * detail screen. onCreate reads thumbnailUrl and firstIdx from the saved state or the arguments
 * before super.onCreate runs, and onSaveInstanceState stores them under the same keys. The list
 * model is built from firstIdx on first use and cached.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import tc.wo.mbseo.minecraftskin.OriginalChoiceListActivity;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.OriginalDownloadBoardListModel;

public class OriginalDownloadBoardFragment extends DownloadBoardFragment {
    /**
     * Set by the host; while it is null, tapping an item does nothing.
     */
    public DownloadListAdapter.OnItemClickListener onItemClickListener = null;
    private OriginalDownloadBoardListModel boardListModel = null;
    private ImageView ivAuthorCharThumb;
    private String thumbnailUrl = "";
    private int firstIdx = -1;


    @Override
    public void onItemClick(int position) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Found in the base class's content view, which must contain ivAuthorCharThumb.
        ivAuthorCharThumb = getContentView().findViewById(R.id.ivAuthorCharThumb);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();

        // Saved state takes precedence over arguments. Example: arguments without either key give
        // thumbnailUrl "" and firstIdx -1.
        if (savedInstanceState != null) {
            thumbnailUrl = savedInstanceState.getString(OriginalChoiceListActivity.KEY_THUMBNAIL_URL);
            firstIdx = savedInstanceState.getInt(OriginalChoiceListActivity.KEY_FIRST_IDX);
        } else if (args != null) {
            thumbnailUrl = args.getString(OriginalChoiceListActivity.KEY_THUMBNAIL_URL, "");
            firstIdx = args.getInt(OriginalChoiceListActivity.KEY_FIRST_IDX, -1);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The thumbnail starts hidden and is shown and loaded only for a non-empty URL.
        ivAuthorCharThumb.setVisibility(View.GONE);
        if (!"".equals(thumbnailUrl)) {
            ivAuthorCharThumb.setVisibility(View.VISIBLE);
            Glide.with(this).load(thumbnailUrl).into(ivAuthorCharThumb);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(OriginalChoiceListActivity.KEY_THUMBNAIL_URL, thumbnailUrl);
        outState.putInt(OriginalChoiceListActivity.KEY_FIRST_IDX, firstIdx);
    }

    @Override
    public DownloadBoardListModel getListModel() {
        // Built lazily from firstIdx, so the first call must come after onCreate has read that
        // value; later calls return the same model.
        if (boardListModel == null) boardListModel = new OriginalDownloadBoardListModel(firstIdx);
        return boardListModel;
    }
}
