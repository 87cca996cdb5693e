package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SleeveLeftNewCharModel extends CharModel {

    public SleeveLeftNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Left view: the 4 by 12 face at x 48, y 36 of the right sleeve box, whose texture starts
        // at x 40, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 48, 36, 4, 12, 0, 0),
        });
    }
}
