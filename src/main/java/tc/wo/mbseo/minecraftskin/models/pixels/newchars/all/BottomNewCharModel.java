/*
 * Composes a 16 by 4 CharModel from eight 4 by 4 regions in a row at x 0, 4, 8 and 12. Each spot
 * gets a NonTargetPixelsModel part and, four indices later, a DrawPixelsModel part.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class BottomNewCharModel extends CharModel {

    public BottomNewCharModel(Bitmap bitmap) {
        super(bitmap, 16, 4);

        DrawPixelsModel[] parts = new DrawPixelsModel[8];
        parts[0] = new NonTargetPixelsModel(bitmap, 48, 32, 4, 4, 0, 0);
        parts[1] = new NonTargetPixelsModel(bitmap, 8, 32, 4, 4, 4, 0);
        parts[2] = new NonTargetPixelsModel(bitmap, 8, 48, 4, 4, 8, 0);
        parts[3] = new NonTargetPixelsModel(bitmap, 56, 48, 4, 4, 12, 0);
        // The last block ends at 12 + 4 = 16, the width passed to the superclass, and every
        // block's height of 4 fills the whole height.
        parts[4] = new DrawPixelsModel(bitmap, 48, 16, 4, 4, 0, 0);
        parts[5] = new DrawPixelsModel(bitmap, 8, 16, 4, 4, 4, 0);
        parts[6] = new DrawPixelsModel(bitmap, 24, 48, 4, 4, 8, 0);
        parts[7] = new DrawPixelsModel(bitmap, 40, 48, 4, 4, 12, 0);
        setParts(parts);
    }
}
