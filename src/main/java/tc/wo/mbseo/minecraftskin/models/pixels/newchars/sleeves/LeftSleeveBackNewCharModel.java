package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftSleeveBackNewCharModel extends CharModel {

    public LeftSleeveBackNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Back view: the 4 by 12 face at x 60, y 52 of the left sleeve box, whose texture starts at
        // x 48, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 60, 52, 4, 12, 0, 0),
        });
    }
}
