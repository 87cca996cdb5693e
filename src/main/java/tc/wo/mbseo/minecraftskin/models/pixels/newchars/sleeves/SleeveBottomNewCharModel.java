package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SleeveBottomNewCharModel extends CharModel {

    public SleeveBottomNewCharModel(Bitmap skin) {
        super(skin, 4, 4);

        // Bottom view: the 4 by 4 face at x 48, y 32 of the right sleeve box, whose texture starts
        // at x 40, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 48, 32, 4, 4, 0, 0),
        });
    }
}
