package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class LeftSleeveTopNewCharModel extends CharModel {

    public LeftSleeveTopNewCharModel(Bitmap skin) {
        super(skin, 4, 4);

        // Top view: the 4 by 4 face at x 52, y 48 of the left sleeve box, whose texture starts at x
        // 48, y 48.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 52, 48, 4, 4, 0, 0),
        });
    }
}
