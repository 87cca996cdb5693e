/*
 * Shows a ranked list of artists in a RecyclerView, reading its rows from the object list kept by
 * BaseListAdapter. Each row is inflated from adapter_download_artist, its views are looked up once
 * in ViewHolder, and applyData fills them from the ArtistData at that position. A tap on a row
 * reports the bound position to the listener set through setonItemClickListener, if any. Every
 * item must be an ArtistData, since binding casts it without a check.
 */
package tc.wo.mbseo.minecraftskin.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.components.ThumnailCircleImageView;
import tc.wo.mbseo.minecraftskin.models.datas.ArtistData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class ArtistListAdapter extends BaseListAdapter {
    private ArrayList<DownloadBoardData> mValues = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_download_artist, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ArtistData data = (ArtistData)getItem(position);
        ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.applyData(data);

        // The listener is replaced on every bind, so a recycled row reports the position it was
        // last bound to, not an earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Passing null turns off click reporting, and taps are then ignored.
     */
    public void setonItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIdx;
        public ThumnailCircleImageView ivThum;
        public TextView tvNickname;
        public TextView tvGood;
        public TextView tvBad;
        public TextView tvDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvIdx = itemView.findViewById(R.id.tvIdx);
            this.ivThum = itemView.findViewById(R.id.ivThum);
            this.tvNickname = itemView.findViewById(R.id.tvNickname);
            this.tvGood = itemView.findViewById(R.id.tvGood);
            this.tvBad = itemView.findViewById(R.id.tvBad);
            this.tvDownload = itemView.findViewById(R.id.tvDownload);
        }

        /**
         * Does nothing for a null item, which leaves the holder's previous text and image in
         * place.
         */
        public void applyData(ArtistData data){
            if( data != null){
                String title = data.nickname;
                // A null or empty nickname is shown as it is, without the rank prefix. Otherwise
                // line separators are removed and the rank is put in front, so rank 3 with
                // nickname Steve becomes 3. Steve.
                if (title != null && !"".equals(title)) {
                    String replaceTitle = title.replaceAll(System.getProperty("line.separator"), "");
                    title = String.format("%d. %s", data.rank , replaceTitle);
                }
                // tvIdx may be absent from the layout, but the other text views are set without a
                // check and must exist.
                if(this.tvIdx != null){
                    this.tvIdx.setText("#" + data.idx);
                }
                this.tvNickname.setText(title);
                this.tvGood.setText(data.good + "");
                this.tvBad.setText(data.bad + "");
                this.tvDownload.setText(data.download + "");

                // Holders are reused, so the previous item's image is cleared before the new
                // thumbnail is requested.
                ivThum.setImageBitmap(null);
                ivThum.loadImage(data.thum);
            }
        }
    }
}
