/*
 * Artist list shown in a vertical recycler list with search enabled. Its data comes from the
 * shared artist list model, fetched by name from the model manager. Its adapter is an artist
 * adapter, and tapping an item opens that artist's download list. The click listener is attached
 * through getAdapter() once the activity is created.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tc.wo.mbseo.minecraftskin.ArtistDownloadListActivity;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.adapters.ArtistListAdapter;
import tc.wo.mbseo.minecraftskin.adapters.BaseListAdapter;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseRecyclerviewListFragment;
import tc.wo.mbseo.minecraftskin.models.ArtistListModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.ArtistData;

public class ArtistListFragment extends BaseRecyclerviewListFragment {

    /**
     * Rank area of the content view; it is looked up in onCreateView only when a content view
     * exists.
     */
    private FrameLayout flMyRank = null;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getContentView()!=null) {
            flMyRank = (FrameLayout) getContentView().findViewById(R.id.flMyRank);
        }

        return view;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void setData(Object[] data) {
        super.setData(data);
    }

    private void init() {
        // Looks up the tapped item by its position and opens the downloads of the artist with that
        // idx.
        getAdapter().setonItemClickListener(new ArtistListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int idx) {
                ArtistData artistData = (ArtistData) getAdapter().getItem(idx);

                startArtistDownloadList(artistData.idx);
            }
        });
    }

    private void startArtistDownloadList(int userIdx)
    {
        Intent intent = new Intent(getActivity(), ArtistDownloadListActivity.class);
        // The "user_idx" key matches ArtistDownloadBoardFragment.KEY_USER_IDX.
        intent.putExtra("user_idx", userIdx);
        startActivity(intent);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new ArtistListAdapter();
    }

    @Override
    public ArtistListModel getListModel() {
        // Fetched from the model manager by name on every call, so the fragment holds no reference
        // of its own.
        return (ArtistListModel) MSModelManager.get("ArtistListModel");
    }

    @Override
    public ArtistListAdapter getAdapter() {
        // Narrows the base adapter to the type that createAdapter builds; the cast holds as long
        // as createAdapter returns an ArtistListAdapter.
        return (ArtistListAdapter) super.getAdapter();
    }

    @Override
    public boolean isShownSearch() {
        return true;
    }
}
