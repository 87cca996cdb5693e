package tc.wo.mbseo.minecraftskin.models.pixels.newchars.sleeves;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SleeveRightNewCharModel extends CharModel {

    public SleeveRightNewCharModel(Bitmap skin) {
        super(skin, 4, 12);

        // Right view: the 4 by 12 face at x 40, y 36 of the right sleeve box, whose texture starts
        // at x 40, y 32. The trailing 1 mirrors it.
        setParts(new DrawPixelsModel[]{
                new DrawPixelsModel(skin, 40, 36, 4, 12, 0, 0, 1),
        });
    }
}
