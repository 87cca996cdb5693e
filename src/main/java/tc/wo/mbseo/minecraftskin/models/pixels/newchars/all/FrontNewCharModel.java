/*
 * Composes a 16 by 32 CharModel from twelve bitmap regions. Six NonTargetPixelsModel parts come
 * first, and the DrawPixelsModel part six indices later shares each one's size and target spot.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class FrontNewCharModel extends CharModel {

    public FrontNewCharModel(Bitmap bitmap) {
        super(bitmap, 16, 32);

        DrawPixelsModel[] parts = new DrawPixelsModel[12];
        parts[0] = new NonTargetPixelsModel(bitmap, 40, 8, 8, 8, 4, 0);
        parts[1] = new NonTargetPixelsModel(bitmap, 20, 36, 8, 12, 4, 8);
        parts[2] = new NonTargetPixelsModel(bitmap, 52, 52, 4, 12, 12, 8);
        parts[3] = new NonTargetPixelsModel(bitmap, 44, 36, 4, 12, 0, 8);
        parts[4] = new NonTargetPixelsModel(bitmap, 4, 52, 4, 12, 8, 20);
        parts[5] = new NonTargetPixelsModel(bitmap, 4, 36, 4, 12, 4, 20);
        // Target spots repeat BackNewCharModel's exactly, and only the source regions differ. For
        // example, parts[6] reads x 8, y 8 where the back reads x 24, y 8.
        parts[6] = new DrawPixelsModel(bitmap, 8, 8, 8, 8, 4, 0);
        parts[7] = new DrawPixelsModel(bitmap, 20, 20, 8, 12, 4, 8);
        parts[8] = new DrawPixelsModel(bitmap, 36, 52, 4, 12, 12, 8);
        parts[9] = new DrawPixelsModel(bitmap, 44, 20, 4, 12, 0, 8);
        parts[10] = new DrawPixelsModel(bitmap, 20, 52, 4, 12, 8, 20);
        parts[11] = new DrawPixelsModel(bitmap, 4, 20, 4, 12, 4, 20);
        setParts(parts);
    }
}
