/*
 * Composes a 16 by 32 CharModel from twelve bitmap regions: six NonTargetPixelsModel parts and six
 * DrawPixelsModel parts. Partners parts[i] and parts[i + 6] share a size and a target spot.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class BackNewCharModel extends CharModel {

    public BackNewCharModel(Bitmap bitmap) {
        super(bitmap, 16, 32);

        DrawPixelsModel[] parts = new DrawPixelsModel[12];
        // The NonTargetPixelsModel parts fill indices 0 to 5, ahead of their DrawPixelsModel
        // partners. The array's element type lets both kinds share one list.
        parts[0] = new NonTargetPixelsModel(bitmap, 56, 8, 8, 8, 4, 0);
        parts[1] = new NonTargetPixelsModel(bitmap, 32, 36, 8, 12, 4, 8);
        parts[2] = new NonTargetPixelsModel(bitmap, 52, 36, 4, 12, 12, 8);
        parts[3] = new NonTargetPixelsModel(bitmap, 60, 52, 4, 12, 0, 8);
        parts[4] = new NonTargetPixelsModel(bitmap, 12, 36, 4, 12, 8, 20);
        parts[5] = new NonTargetPixelsModel(bitmap, 12, 52, 4, 12, 4, 20);
        // Targets stay inside the size given to the superclass: x 12 + 4 = 16 wide, and y 20 + 12
        // = 32 tall for the lowest strips.
        parts[6] = new DrawPixelsModel(bitmap, 24, 8, 8, 8, 4, 0);
        parts[7] = new DrawPixelsModel(bitmap, 32, 20, 8, 12, 4, 8);
        parts[8] = new DrawPixelsModel(bitmap, 52, 20, 4, 12, 12, 8);
        parts[9] = new DrawPixelsModel(bitmap, 44, 52, 4, 12, 0, 8);
        parts[10] = new DrawPixelsModel(bitmap, 12, 20, 4, 12, 8, 20);
        parts[11] = new DrawPixelsModel(bitmap, 28, 52, 4, 12, 4, 20);
        setParts(parts);
    }
}
