/*
 * Shows template parts in an ArrayAdapter list, each row with the part's name, a rendered preview
 * and an image-format label. getView decodes the template image from the item's file path and
 * hands it to a camera chosen by the image type. It then asks that camera for character pixel data
 * for cameraViewType_ and cameraViewDest_ and turns the result back into a bitmap for the row. The
 * setters only affect rows drawn afterwards; they notify nothing, so the caller must refresh the
 * list to redraw visible rows.
 */
package tc.wo.mbseo.minecraftskin.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.SoftReference;

import tc.wo.mbseo.minecraftskin.BoardPixelScreen;
import tc.wo.mbseo.minecraftskin.R;
import tc.wo.mbseo.minecraftskin.cameras.BasePixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelCamera;
import tc.wo.mbseo.minecraftskin.cameras.PixelNewCamera;
import tc.wo.mbseo.minecraftskin.models.datas.TempleteData;
import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;

public class TempletePartAdapter extends ArrayAdapter<TempleteData> {
    private int imageType_;
    private int cameraViewType_;
    private int cameraViewDest_;

    /**
     * Resource id 0 is passed because getView inflates its own layout instead of using
     * ArrayAdapter's default.
     */
    public TempletePartAdapter(Context context, TempleteData[] objects, int imageType, int cameraViewType_, int cameraViewDest_) {
        super(context, 0, objects);
        this.imageType_ = imageType;
        this.cameraViewType_ = cameraViewType_;
        this.cameraViewDest_ = cameraViewDest_;
    }

    public void setCameraViewDest(int cameraViewDest) {
        this.cameraViewDest_ = cameraViewDest;
    }

    public void setCameraViewType(int cameraViewType) {
        this.cameraViewType_ = cameraViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_templete_part, parent, false);
        }

        // Get the data item for this position
        TempleteData item = getItem(position);

        // Lookup view for data population
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        ImageView ivThum  = (ImageView) convertView.findViewById(R.id.ivThum);
        TextView tvImageformat  = (TextView) convertView.findViewById(R.id.tvImageformat);

        // Populate the data into the template view using the data object
        Bitmap bitmap = BitmapFactory.decodeFile(item.path);
        // The file is decoded again on every getView call, on the calling thread. A missing or
        // undecodable file gives null, which clears the preview and label but still shows the
        // name.
        if(bitmap != null) {
            BasePixelCamera bpc;

            // Only a 64x64 image type uses PixelNewCamera and the 64x64 label; every other value
            // falls back to PixelCamera.
            if (imageType_ != BoardPixelScreen.IMAGE_TYPE_64_64) {
                bpc = new PixelCamera(bitmap);
                tvImageformat.setText(getContext().getString(R.string.reset_type_0));
            }else{
                bpc = new PixelNewCamera(bitmap);
                tvImageformat.setText(getContext().getString(R.string.reset_type_1));
            }

            CharModel charModel = bpc.getCharPixelData(cameraViewType_, cameraViewDest_);
            bitmap = BoardPixelScreen.charModelToBitmap(charModel);
            // softRef.get() cannot return null here, because the local bitmap variable still holds
            // the same object strongly.
            SoftReference< Bitmap > softRef = new SoftReference< Bitmap >( bitmap );
            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), softRef.get());
            // Filtering and anti-aliasing are off so scaled-up pixels keep hard edges.
            drawable.setAntiAlias(false);
            drawable.setFilterBitmap(false);
            ivThum.setImageDrawable(drawable);
        }else{
            ivThum.setImageBitmap(null);
            tvImageformat.setText("");
        }

        tvName.setText(item.name);

        // Return the completed view to render on screen
        return convertView;
    }
}
