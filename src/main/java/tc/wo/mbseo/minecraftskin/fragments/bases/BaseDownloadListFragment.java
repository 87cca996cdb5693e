/*
 * Ties a recycler list fragment to its host activity. On attach it takes the host as its download
 * listener and, when the host is a DownloadListActivity, registers itself there, unregistering on
 * detach. Download requests are forwarded to that listener.
 */
package tc.wo.mbseo.minecraftskin.fragments.bases;

import android.content.Context;

import tc.wo.mbseo.minecraftskin.DownloadListActivity;
import tc.wo.mbseo.minecraftskin.listeners.OnDownLoadListener;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public abstract class BaseDownloadListFragment extends BaseRecyclerviewListFragment {
    protected OnDownLoadListener onDownLoadListener;
    private DownloadListActivity downloadListActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDownLoadListener) {
            onDownLoadListener = (OnDownLoadListener) context;
        }
        // Each add here is paired with the remove in onDetach.
        if (context instanceof DownloadListActivity) {
            downloadListActivity = (DownloadListActivity) context;
            downloadListActivity.addDownloadListFragment(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (downloadListActivity != null) {
            downloadListActivity.removeDownloadListFragment(this);
            downloadListActivity = null;
        }
    }

    /**
     * Does nothing when the host activity does not implement OnDownLoadListener.
     */
    protected void download(DownloadBoardData actDownloadBoard) {
        if (onDownLoadListener != null) {
            onDownLoadListener.download(actDownloadBoard);
        }
    }
}
