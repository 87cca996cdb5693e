/*
 * Builds a character view from an ordered array of parts, each a region of one source image placed
 * on a small grid. Drawing walks the array from last to first, so the first element is painted
 * last and lands on top. Hit-testing also walks from last to first but skips NonTargetPixelsModel
 * parts. It turns a grid point into a source-image point, or into the whole grid area of the part
 * the point falls in. setParts must run before the hit-test and area methods, because they read
 * parts without a null check.
 */
package tc.wo.mbseo.minecraftskin.models.pixels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import tc.wo.mbseo.minecraftskin.models.datas.ScreenDrawData;

public class CharModel {
	/**
	 * Value that makeDefaultPixels writes into every slot.
	 */
	public static int NO_DATA_PIXEL = 1;
	private int width, height;
	private DrawPixelsModel[] parts;//[layer_n, ...,  layer_1, layer_0]の順に格納
	private Bitmap realImage;

	public CharModel(Bitmap realImage, int width, int height) {
		this.realImage = realImage;
		this.width = width;
		this.height = height;
	}

	protected int[] makeDefaultPixels(int w, int h) {
		int[] pixels = new int[w * h];
		Arrays.fill(pixels, NO_DATA_PIXEL);
		return pixels;
	}

	public void draw(Canvas canvas, ScreenDrawData data) {
		if (parts != null) {
			int index = parts.length;
			while (--index > -1) {
				parts[index].draw(canvas, data);
			}
		}
	}

	/**
	 * Returns the source point from the first part in the scan that covers the point, or null when
	 * no selectable part covers it.
	 */
	public Point pixelPointToRealPoint(Point point) {
		Point p;
		int i = parts.length;
		while (--i > -1) {
			if (parts[i] instanceof NonTargetPixelsModel == false) {
				if ((p = parts[i].pixelPointToRealPoint(point)) != null) {
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * Collects the grid positions of every part, overlays included, from the last part to the
	 * first.
	 */
	public Point[] getCharAreaPoints() {
		ArrayList<Point> list = new ArrayList<>();
		int i = parts.length;
		while (--i > -1) {
			Collections.addAll(list, parts[i].getCharAreaPoints());
		}
		return list.toArray(new Point[list.size()]);
	}

	public Point[] getRealAreaPoints() {
		ArrayList<Point> list = new ArrayList<>();
		int i = parts.length;
		while (--i > -1) {
			Collections.addAll(list, parts[i].getRealAreaPoints());
		}
		return list.toArray(new Point[list.size()]);
	}

	/**
	 * Reads straight from the source image, so x and y are source coordinates, such as those
	 * returned by pixelPointToRealPoint.
	 */
	public int getRealPointToPixel(int x, int y) {
		return realImage.getPixel(x, y);
	}

	/**
	 * Returns every grid point of the part that was hit, so callers can act on a whole part at
	 * once.
	 */
	public Point[] pixelPointToCharArea(Point point) {
		int i = parts.length;
		while (--i > -1) {
			if (parts[i] instanceof NonTargetPixelsModel == false) {
				if (parts[i].pixelPointToRealPoint(point) != null) {
					return parts[i].getCharAreaPoints();
				}
			}
		}
		return null;
	}

	public void setParts(DrawPixelsModel[] parts) {
		this.parts = parts;
	}

	public void recycle() {
		if (parts != null) {
			int i = parts.length;
			while (--i > -1) {
				parts[i].recycle();
			}
		}
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}
}
