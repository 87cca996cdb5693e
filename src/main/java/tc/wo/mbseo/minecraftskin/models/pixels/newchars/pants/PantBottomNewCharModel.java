package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class PantBottomNewCharModel extends CharModel {

    public PantBottomNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 4);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Bottom view: the 4 by 4 face at x 8, y 32 of the right pant box, whose texture starts at
        // x 0, y 32.
        parts[0] = new DrawPixelsModel(bitmap, 8, 32, 4, 4, 0, 0);
        setParts(parts);
    }
}
