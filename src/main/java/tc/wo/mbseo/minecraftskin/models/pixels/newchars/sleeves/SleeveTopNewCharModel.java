package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SleeveTopNewCharModel extends CharModel {

    public SleeveTopNewCharModel(Bitmap skin) {
        super(skin, 4, 4);

        // Top view: the 4 by 4 face at x 44, y 32 of the right sleeve box, whose texture starts at
        // x 40, y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 44, 32, 4, 4, 0, 0),
        });
    }
}
