package tc.wo.mbseo.minecraftskin.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.adapters.BaseListAdapter;
import tc.wo.mbseo.minecraftskin.adapters.DownloadListAdapter;
import tc.wo.mbseo.minecraftskin.models.ArtistDownloadBoardListModel;
import tc.wo.mbseo.minecraftskin.models.RepliedBoardListModel;

/**
 * Artist download board that also shows each entry's reply text. It reuses the parent's list
 * handling and supplies its own model and adapter.
 */
public class RepliedDownloadBoardFragment extends ArtistDownloadBoardFragment {
    private RepliedBoardListModel downloadBoardListModel;

    @Override
    public ArtistDownloadBoardListModel getListModel() {
        // The model is built once, on first request, from the user index in the fragment
        // arguments. Later calls return the same instance, so the arguments must be set before the
        // first call.
        if (downloadBoardListModel == null) {
            downloadBoardListModel = new RepliedBoardListModel(getArguments().getInt(KEY_USER_IDX));
        }
        return downloadBoardListModel;
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // The adapter is stored in the inherited field as well as returned.
        adapter = new DownloadListAdapter(getContext()) {
            /**
             * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
             * an item.
             * <p>
             * This new ViewHolder should be constructed with a new View that can represent the items
             * of the given type. You can either create a new View manually or inflate it from an XML
             * layout file.
             *
             * @param parent   The ViewGroup into which the new View will be added after it is bound to
             *                 an adapter position.
             * @param viewType The view type of the new View.
             * @return A new ViewHolder that holds a View of the given view type.
             */
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // View type 0, an ad row, keeps the parent's ad layout. Any other type inflates the
                // replied row, still wrapped in the parent's ViewHolder so the parent's binding
                // applies to it.
                return viewType == 0 ? super.onCreateViewHolder(parent, viewType) : new DownloadListAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_replied_download_list, parent, false));
            }

            /**
             * Called by RecyclerView to display the data at the specified position.
             * This method should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect
             * the item at the given position.
             *
             * @param holder   The ViewHolder which should be updated to represent the contents of the
             *                 item at the given position in the data set.
             * @param position The position of the item within the adapter's data set.
             */
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // The cast relies on the model supplying RepliedDownloadBoardData for every bound
                // position.
                RepliedBoardListModel.RepliedDownloadBoardData item = (RepliedBoardListModel.RepliedDownloadBoardData) getItem(position);
                TextView tvReply = holder.itemView.findViewById(R.id.tvReply);
                // Rows whose layout has no tvReply keep only what the parent bound.
                if (tvReply != null) {
                    tvReply.setText(item.reply);
                }
            }
        };
        return adapter;
    }
}
