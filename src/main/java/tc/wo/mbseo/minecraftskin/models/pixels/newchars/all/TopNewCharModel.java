package tc.wo.mbseo.minecraftskin.models.pixels.newchars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class TopNewCharModel extends CharModel {

	public TopNewCharModel(Bitmap realImage) {
		super(realImage, 16, 8);
		// The second-layer tops come first so they are drawn last, over the base tops. Row 2
		// centers the 4-tall arm tops in the 8-tall grid.
		setParts(new DrawPixelsModel[]{
				new NonTargetPixelsModel(realImage, 40, 0, 8, 8, 4, 0),//head over
				new NonTargetPixelsModel(realImage, 44, 32, 4, 4, 0, 2),//right sleeve
				new NonTargetPixelsModel(realImage, 52, 48, 4, 4, 12, 2),//left sleeve
				new DrawPixelsModel(realImage, 8, 0, 8, 8, 4, 0),//head
				new DrawPixelsModel(realImage, 44, 16, 4, 4, 0, 2),//right arm
				new DrawPixelsModel(realImage, 36, 48, 4, 4, 12, 2),//left arm
		});
	}
}
