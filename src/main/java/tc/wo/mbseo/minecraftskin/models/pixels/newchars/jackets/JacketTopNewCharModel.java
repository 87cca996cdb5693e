package tc.wo.mbseo.minecraftskin.models.pixels.newchars.jackets;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class JacketTopNewCharModel extends CharModel {

    public JacketTopNewCharModel(Bitmap skin) {
        super(skin, 8, 4);

        // Top view: the 8 by 4 face at x 20, y 32 of the jacket box, whose texture starts at x 16,
        // y 32.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 20, 32, 8, 4, 0, 0),
        });
    }
}
