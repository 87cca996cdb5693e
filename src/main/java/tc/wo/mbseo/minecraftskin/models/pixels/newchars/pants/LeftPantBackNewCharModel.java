package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftPantBackNewCharModel extends CharModel {

    public LeftPantBackNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 12);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Back view: the 4 by 12 face at x 12, y 52 of the left pant box, whose texture starts at x
        // 0, y 48.
        parts[0] = new DrawPixelsModel(bitmap, 12, 52, 4, 12, 0, 0);
        setParts(parts);
    }
}
