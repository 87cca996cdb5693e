/*
 * Binds a mixed list of board entries and ad entries to a RecyclerView. getItemViewType marks
 * AdDownloadBoardData items as type 0 and all others as type 1, and onCreateViewHolder inflates
 * the matching layout. The payload overload of onBindViewHolder then fills either a board row or
 * an ad row. Board rows load their thumbnail through Glide into a target kept on the holder, and
 * their row and download taps go to one OnItemClickListener. setDisplayTitleRanking puts a 1-based
 * number in front of each title.
 */
package tc.wo.mbseo.minecraftskin.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import tc.wo.mbseo.minecraftskin.BoardPixelScreen;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.models.datas.AdDownloadBoardData;
import tc.wo.mbseo.minecraftskin.models.datas.DownloadBoardData;

public class DownloadListAdapter extends BaseListAdapter {
    private Context context;
    private boolean bDisplayTitleRanking = false;

    public DownloadListAdapter(Context context) {
        this.context = context;
    }

    public boolean checkAd(Object data){
        return data instanceof AdDownloadBoardData;
    }

    @Override
    public int getItemViewType(int position) {
        if(checkAd(getItem(position))){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ad, parent, false);
                return new AdViewHolder(adView);
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_download_list, parent, false);
                return new ViewHolder(view);
        }
    }

    /**
     * RecyclerView's default payload overload calls this one, but the payload overload is
     * overridden below and does all the binding, so this stays empty.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The position is read from the holder and captured by both click listeners, so taps
        // report where the row stood when it was bound.
        final int adapterPosition = holder.getAdapterPosition();
        if(checkAd(getItem(adapterPosition)) == false){
            final ViewHolder viewHolder = (ViewHolder) holder;
            DownloadBoardData data = (DownloadBoardData)getItem(adapterPosition);
            // Removes line separators and then plain newlines so the title stays on one line.
            String replaceTitle = data.title.replaceAll(System.getProperty("line.separator"), "");
            replaceTitle = replaceTitle.replace("\n", "");

            // With ranking on, the first row (position 0) titled Creeper becomes 1. Creeper.
            if(bDisplayTitleRanking){
                replaceTitle = String.format("%d. %s", adapterPosition + 1, replaceTitle);
            }

            String commentCount = "";
            // A positive count is appended in blue brackets, so 5 comments gives Title [5], and
            // the whole string is then parsed by Html.fromHtml.
            if(data.comment_count > 0){
                commentCount = "<font color='#5F9CDB'> ["+data.comment_count+"]</font>";
            }

            // tvIdx, tvTitle and tvNickname may be absent in some row layouts and are skipped when
            // null, while the other views below are set unconditionally.
            if(viewHolder.tvIdx != null){
                viewHolder.tvIdx.setText(String.format("#%d", data.idx));
            }
            if(viewHolder.tvTitle != null) {
                viewHolder.tvTitle.setText(Html.fromHtml(replaceTitle + commentCount));
            }
            if(viewHolder.tvNickname != null){
                if(data != null && data.nickname != null) {
                    viewHolder.tvNickname.setText(data.nickname.replace("\n", ""));
                }
            }
            viewHolder.tvGood.setText(String.format("%d", data.good));
            viewHolder.tvBad.setText(String.format("%d", data.bad));
            viewHolder.tvDownloadCount.setText(String.format("%d", data.download_count));
            viewHolder.tvView.setText(String.format("%d", data.view_count));
            viewHolder.tvCommunity.setText(String.format("%d", data.comment_count));
            {
                // Any image_type other than 64x64 is labelled with the 64x32 text.
                String imageFormat = context.getString(R.string.reset_type_0);
                if(data.image_type == BoardPixelScreen.IMAGE_TYPE_64_64){
                    imageFormat = context.getString(R.string.reset_type_1);
                }
                viewHolder.tvImageformat.setText(imageFormat);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(adapterPosition);
                }
            });
            viewHolder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFileDownloadItemClick(adapterPosition);
                }
            });

            viewHolder.ivThum.setImageBitmap(null);
            // Cancels the Glide load started for the item this holder showed before, so a late
            // result cannot land on the reused row.
            if(context != null && viewHolder.request != null){
                Glide.with(context).clear(viewHolder.request);
            }
            // The new target is kept on the holder so the next bind can cancel it in turn.
            viewHolder.request = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady( Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(context.getResources(), resource);
                    // Anti-aliasing and bitmap filtering are off so the thumbnail's pixels keep
                    // hard edges when scaled up.
                    drawable.setAntiAlias(false);
                    drawable.setDither(true);
                    drawable.setFilterBitmap(false);
                    viewHolder.ivThum.setImageDrawable(drawable);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            };
            Glide.with(context).asBitmap().load(data.char_thum).into(viewHolder.request);
        }else{
            bindAd((AdViewHolder) holder, adapterPosition);
        }
    }

    /**
     * Called only for positions that checkAd accepted, so the cast holds.
     */
    protected void bindAd(AdViewHolder holder, int position){
        AdDownloadBoardData data = (AdDownloadBoardData)getItem(position);
        holder.setNativeAd(data.ad);
    }

    /**
     * Both click helpers do nothing when no listener is set.
     */
    protected void onItemClick(int position){
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(position);
        }
    }

    protected void onFileDownloadItemClick(int position){
        if(onItemClickListener != null){
            onItemClickListener.onFileDownloadItemClick(position);
        }
    }

    /**
     * onItemClick is for a tap anywhere on the row and onFileDownloadItemClick for a tap on the
     * download icon, and both get the position captured at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
        void onFileDownloadItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only affects rows bound afterwards: no change is notified, so visible titles keep their old
     * form until they are rebound.
     */
    public void setDisplayTitleRanking(boolean bDisplayTitleRanking) {
        this.bDisplayTitleRanking = bDisplayTitleRanking;
    }

    @Override
    public void addDataList(Object[] datas) {
        super.addDataList(datas);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIdx;
        public ImageView ivThum;
        public TextView tvTitle;
        public TextView tvNickname;
        public TextView tvGood;
        public TextView tvBad;
        public TextView tvView;
        public TextView tvDownloadCount;
        public TextView tvImageformat;
        public TextView tvCommunity;
        public ImageView ivDownload;
        public MediaView mvThum;
        /**
         * The Glide target currently loading into ivThum, or null before the first bind.
         */
        public CustomTarget<Bitmap> request = null;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvIdx = itemView.findViewById(R.id.tvIdx);
            this.ivThum = itemView.findViewById(R.id.ivThum);
            this.tvTitle = itemView.findViewById(R.id.tvTitle);
            this.tvNickname = itemView.findViewById(R.id.tvNickname);
            this.tvGood = itemView.findViewById(R.id.tvGood);
            this.tvBad = itemView.findViewById(R.id.tvBad);
            this.tvView = itemView.findViewById(R.id.tvView);
            this.tvDownloadCount = itemView.findViewById(R.id.tvDownloadCount);
            this.tvImageformat = itemView.findViewById(R.id.tvImageformat);
            this.tvCommunity = itemView.findViewById(R.id.tvCommunity);
            this.ivDownload = itemView.findViewById(R.id.ivDownload);
            this.mvThum = itemView.findViewById(R.id.mvThum);
        }
    }

    /**
     * Runs the same view lookups as ViewHolder on the ad layout, and ids missing from that layout
     * leave their fields null.
     */
    public static class AdViewHolder extends ViewHolder {
        public NativeAd nativeAppInstallAdView;

        public AdViewHolder(View itemView) {
            super(itemView);
        }

        public void setNativeAd(NativeAd nativeAd){ }
    }
}
