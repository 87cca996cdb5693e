package tc.wo.mbseo.minecraftskin.models.pixels.newchars.pants;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class PantRightNewCharModel extends CharModel {

    public PantRightNewCharModel(Bitmap bitmap) {
        super(bitmap, 4, 12);

        DrawPixelsModel[] parts = new DrawPixelsModel[1];
        // Right view: the 4 by 12 face at x 0, y 36 of the right pant box, whose texture starts at
        // x 0, y 32. The trailing 1 mirrors it.
        parts[0] = new DrawPixelsModel(bitmap, 0, 36, 4, 12, 0, 0, 1);
        setParts(parts);
    }
}
