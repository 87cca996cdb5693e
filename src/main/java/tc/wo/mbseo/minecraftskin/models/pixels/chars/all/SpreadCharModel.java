/*
 * Shows the whole texture flat: the grid is the bitmap's own size, and each part is drawn where it
 * sits in the source, so grid and source coordinates match inside parts. No part is a
 * NonTargetPixelsModel, so overlay cells can be selected here too. Points outside every part, such
 * as (0, 0), make pixelPointToRealPoint return null. The bitmap must be non-null, since its size
 * is read before any part is made.
 */
package tc.wo.mbseo.minecraftskin.models.pixels.chars.all;

import android.graphics.Bitmap;

import tc.wo.mbseo.minecraftskin.models.pixels.CharModel;
import tc.wo.mbseo.minecraftskin.models.pixels.DrawPixelsModel;

public class SpreadCharModel extends CharModel {

	public SpreadCharModel(Bitmap bitmap) {
		super(bitmap, bitmap.getWidth(), bitmap.getHeight());//キャラが扱う座標の最小単位。実際の座標と変換させて使う
		// No two parts overlap, so the reverse scan order in hit-testing does not change which
		// part answers.
		setParts(new DrawPixelsModel[]{
				//頭部
				new DrawPixelsModel(bitmap, 8, 0, 8, 8, 8, 0),
				new DrawPixelsModel(bitmap, 16, 0, 8, 8, 16, 0),
				new DrawPixelsModel(bitmap, 0, 8, 8, 8, 0, 8),
				new DrawPixelsModel(bitmap, 8, 8, 8, 8, 8, 8),
				new DrawPixelsModel(bitmap, 16, 8, 8, 8, 16, 8),
				new DrawPixelsModel(bitmap, 24, 8, 8, 8, 24, 8),
				//足
				new DrawPixelsModel(bitmap, 0, 20, 4, 12, 0, 20),
				new DrawPixelsModel(bitmap, 4, 20, 4, 12, 4, 20),
				new DrawPixelsModel(bitmap, 8, 20, 4, 12, 8, 20),
				new DrawPixelsModel(bitmap, 12, 20, 4, 12, 12, 20),
				new DrawPixelsModel(bitmap, 4, 16, 4, 4, 4, 16),
				new DrawPixelsModel(bitmap, 8, 16, 4, 4, 8, 16),
				//胴体
				new DrawPixelsModel(bitmap, 16, 20, 4, 12, 16, 20),
				new DrawPixelsModel(bitmap, 20, 20, 8, 12, 20, 20),
				new DrawPixelsModel(bitmap, 28, 20, 4, 12, 28, 20),
				new DrawPixelsModel(bitmap, 32, 20, 8, 12, 32, 20),
				new DrawPixelsModel(bitmap, 20, 16, 8, 4, 20, 16),
				new DrawPixelsModel(bitmap, 28, 16, 8, 4, 28, 16),
				//腕
				new DrawPixelsModel(bitmap, 40, 20, 4, 12, 40, 20),
				new DrawPixelsModel(bitmap, 44, 20, 4, 12, 44, 20),
				new DrawPixelsModel(bitmap, 48, 20, 4, 12, 48, 20),
				new DrawPixelsModel(bitmap, 52, 20, 4, 12, 52, 20),
				new DrawPixelsModel(bitmap, 44, 16, 4, 4, 44, 16),
				new DrawPixelsModel(bitmap, 48, 16, 4, 4, 48, 16),
				//頭部オーバーレイ
				new DrawPixelsModel(bitmap, 40, 0, 8, 8, 40, 0),
				new DrawPixelsModel(bitmap, 32, 8, 8, 8, 32, 8),
				new DrawPixelsModel(bitmap, 40, 8, 8, 8, 40, 8),
				new DrawPixelsModel(bitmap, 48, 8, 8, 8, 48, 8),
				new DrawPixelsModel(bitmap, 56, 8, 8, 8, 56, 8),
				new DrawPixelsModel(bitmap, 48, 0, 8, 8, 48, 0),

		});
	}
}
