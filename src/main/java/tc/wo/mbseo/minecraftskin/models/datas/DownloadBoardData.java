package tc.wo.mbseo.minecraftskin.models.datas;

import android.content.Context;

import tc.wo.mbseo.minecraftskin.BoardPixelScreen;
import tc.wo.mbseo.minecraftskin.R;

public class DownloadBoardData extends BoardReplyData {
    public String char_img, char_thum;
    public int download_count, view_count;
    public String title;

    public int image_type;

    /**
     * Only a 64x64 image_type maps to reset_type_1. Every other value, including 64x32 and unknown
     * ones, falls back to reset_type_0.
     */
    public String toImageFormetStr(Context context) {
        String str = context.getString(R.string.reset_type_0);
        if(image_type == BoardPixelScreen.IMAGE_TYPE_64_64) {
            str = context.getString(R.string.reset_type_1);
        }
        return str;
    }
}
