/*
 * Shows a searchable list of download board entries from a shared list model. Tapping an entry
 * opens a detail screen, and tapping its file button starts a download. The base list fragment
 * builds the adapter in initList, and this fragment then registers itself as the adapter's click
 * listener. Both click handlers read the entry back from the adapter by position. applyAd can put
 * one native install ad at the head of the data and reuses the same ad object on later refreshes.
 */
package tc.wo.mbseo.minecraftskin.fragments;

import android.content.Intent;
import android.os.Bundle;

import tc.wo.mbseo.minecraftskin.DownloadDetailActivity;
import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.ads.NativeAppInstallAdQueue;
import tc.wo.mbseo.minecraftskin.fragments.bases.BaseDownloadListFragment;
import tc.wo.mbseo.minecraftskin.models.DownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.MSModelManager;
import tc.wo.mbseo.minecraftskin.models.datas.AdDownloadBoardData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class DownloadBoardFragment extends BaseDownloadListFragment implements DownloadListAdapter.OnItemClickListener {
    private AdDownloadBoardData adData = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initList() {
        super.initList();
        // The null check keeps initList from failing when the base class has not created an
        // adapter.
        if (getAdapter() != null) {
            getAdapter().setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getActivity(), DownloadDetailActivity.class);
        // Only the entry's idx is passed to the detail screen, under KEY_BOARD_ID; the cast
        // assumes the item at that position is a DownloadBoardData.
        intent.putExtra(DownloadDetailActivity.KEY_BOARD_ID, ((DownloadBoardData) getAdapter().getItem(position)).idx);
        startActivity(intent);
    }

    @Override
    public void onFileDownloadItemClick(int position) {
        download((DownloadBoardData) getAdapter().getItem(position));
    }

    @Override
    protected void setData(Object[] data) {
        super.setData(data);
    }

    // Prepends a native ad entry to the list; requests ads when none are queued yet
    protected Object[] applyAd(Object[] data) {
        if (getActivity() != null) {
            // When the queue is empty and no ad has been taken yet, this only requests a load and
            // returns the data unchanged, so the ad can appear on a later call. Once adData is set
            // it is kept, and later calls put the same ad first without polling again.
            if (NativeAppInstallAdQueue.getInstance(getActivity()).isEmpty() && adData == null) {
                NativeAppInstallAdQueue.getInstance(getActivity()).loadAds();
            } else {
                if (adData == null) adData = new AdDownloadBoardData(NativeAppInstallAdQueue.getInstance(getActivity()).poll());
                Object[] originalData = data;
                // Example: 10 entries become an 11-slot array, with the ad at index 0 and the
                // entries moved to indexes 1 to 10.
                data = new Object[originalData.length + 1];
                data[0] = adData;
                System.arraycopy(originalData, 0, data, 1, originalData.length);
            }
        }
        // With no activity attached, the input array is returned as it came in.
        return data;
    }

    @Override
    public DownloadBoardListModel getListModel() {
        // Shared instance looked up by name, so every instance of this fragment reads the same
        // model.
        return (DownloadBoardListModel) MSModelManager.get("DownloadBoardListModel");
    }

    @Override
    public DownloadListAdapter getAdapter() {
        return (DownloadListAdapter) super.getAdapter();
    }

    @Override
    public boolean isShownSearch() {
        return true;
    }
}
