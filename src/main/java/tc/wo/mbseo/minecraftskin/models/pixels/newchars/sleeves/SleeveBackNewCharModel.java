package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SleeveBackNewCharModel extends CharModel {

    public SleeveBackNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Back view: the 4 by 12 face at x 52, y 36 of the right sleeve box, whose texture starts
        // at x 40, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 52, 36, 4, 12, 0, 0),
        });
    }
}
