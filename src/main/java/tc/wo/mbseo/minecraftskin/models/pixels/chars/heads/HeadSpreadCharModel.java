/*
 * Copies six 8 by 8 blocks of the bitmap onto a 32 by 16 CharModel, each drawn at the same
 * coordinates it is read from.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.heads;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class HeadSpreadCharModel extends CharModel {

    public HeadSpreadCharModel(Bitmap bitmap) {
        super(bitmap, 32, 16);

        // Row y 8 holds four blocks at x 0 to 24, ending at 24 + 8 = 32. Two more sit at y 0 above
        // x 8 and 16, ending at 8 + 8 = 16.
        DrawPixelsModel[] parts = new DrawPixelsModel[6];
        parts[0] = new DrawPixelsModel(bitmap, 0, 8, 8, 8, 0, 8);
        parts[1] = new DrawPixelsModel(bitmap, 8, 8, 8, 8, 8, 8);
        parts[2] = new DrawPixelsModel(bitmap, 16, 8, 8, 8, 16, 8);
        parts[3] = new DrawPixelsModel(bitmap, 24, 8, 8, 8, 24, 8);
        parts[4] = new DrawPixelsModel(bitmap, 8, 0, 8, 8, 8, 0);
        parts[5] = new DrawPixelsModel(bitmap, 16, 0, 8, 8, 16, 0);
        setParts(parts);
    }
}
