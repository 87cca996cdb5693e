/*
 * Builds a side view on an 8 by 32 grid: the head and overlay fill the width, and the 4-wide arm
 * and leg sit centered at grid x 2. Grid (2, 8) maps to source (40, 20).
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;
import tc.wo.mbseo.minecraftskin.models.pixels.NonTargetPixelsModel;

public class LeftCharModel extends CharModel {

	public LeftCharModel(Bitmap realImage) {
		super(realImage, 8, 32);//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		setParts(new DrawPixelsModel[]{
				new NonTargetPixelsModel(realImage, 32, 8, 8, 8, 0, 0),//① head over
				new DrawPixelsModel(realImage, 0, 8, 8, 8, 0, 0),//② head
				new DrawPixelsModel(realImage, 40, 20, 4, 12, 2, 8),//③ 右腕
				new DrawPixelsModel(realImage, 0, 20, 4, 12, 2, 20),//④右足
		});
	}
}
