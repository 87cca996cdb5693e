/*
 * Copies four 4 by 12 strips and two 4 by 4 blocks of the bitmap onto a 16 by 16 CharModel, each
 * moved up by 16 rows.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.legs;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LegSpreadCharModel extends CharModel {

    public LegSpreadCharModel(Bitmap bitmap) {
        super(bitmap, 16, 16);

        DrawPixelsModel[] parts = new DrawPixelsModel[6];
        // Source row 20 lands at 4 and row 16 at 0, so the strips end at 4 + 12 = 16. Their four
        // widths fill x 0 to 16.
        parts[0] = new DrawPixelsModel(bitmap, 0, 20, 4, 12, 0, 4);
        parts[1] = new DrawPixelsModel(bitmap, 4, 20, 4, 12, 4, 4);
        parts[2] = new DrawPixelsModel(bitmap, 8, 20, 4, 12, 8, 4);
        parts[3] = new DrawPixelsModel(bitmap, 12, 20, 4, 12, 12, 4);
        parts[4] = new DrawPixelsModel(bitmap, 4, 16, 4, 4, 4, 0);
        parts[5] = new DrawPixelsModel(bitmap, 8, 16, 4, 4, 8, 0);
        setParts(parts);
    }
}
