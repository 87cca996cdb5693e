package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftSleeveLeftNewCharModel extends CharModel {

    public LeftSleeveLeftNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Left view: the 4 by 12 face at x 56, y 52 of the left sleeve box, whose texture starts at
        // x 48, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 56, 52, 4, 12, 0, 0),
        });
    }
}
