/*
 * Lays out board items as grid cells: non-ad rows use adapter_download_grid, while view type 0, an
 * ad, is built by DownloadListAdapter. All binding is inherited, so the grid layout must contain
 * every view that binding sets without a null check.
 */
package tc.wo.mbseo.minecraftskin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import tc.wo.mbseo.minecraftskin.R;

public class DownloadGridAdapter extends DownloadListAdapter{

    public DownloadGridAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                return super.onCreateViewHolder(parent, viewType);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_download_grid, parent, false);
                return new DownloadListAdapter.ViewHolder(view);
        }
    }
}
