package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftPantBottomNewCharModel extends CharModel {

    public LeftPantBottomNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 4);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Bottom view: the 4 by 4 face at x 8, y 48 of the left pant box, whose texture starts at x
        // 0, y 48.
        parts[0] = new DrawPixelsModel(bitmap, 8, 48, 4, 4, 0, 0);
        setParts(parts);
    }
}
