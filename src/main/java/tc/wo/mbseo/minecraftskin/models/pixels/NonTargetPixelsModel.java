/*
 * A part that CharModel's hit-tests skip by its type, while draw, area listing and recycling still
 * include it; it adds no behavior of its own.
 */
package tc.wo.mbseo.minecraftskin.models.pixels;

import android.graphics.Bitmap;

public class NonTargetPixelsModel extends DrawPixelsModel {//選択できないピクセルを指す。ex:オーバーレイ

	public NonTargetPixelsModel(Bitmap bitmap, int x, int y, int width, int height, int drawX, int drawY) {
		super(bitmap, x, y, width, height, drawX, drawY);
	}

	public NonTargetPixelsModel(Bitmap realBitmap, int x, int y, int width, int height, int drawX, int drawY, int reversed) {
		super(realBitmap, x, y, width, height, drawX, drawY, reversed);
	}
}
