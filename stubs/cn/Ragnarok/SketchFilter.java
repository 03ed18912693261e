package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: a pencil sketch, dark where the brightness changes, white elsewhere.
 */
public class SketchFilter {

	public static Bitmap changeToSketch(Bitmap bitmap) {
		final Pixels in = new Pixels(bitmap);
		return in.map((x, y, c) -> {
			int gx = Pixels.gray(in.at(x + 1, y)) - Pixels.gray(in.at(x - 1, y));
			int gy = Pixels.gray(in.at(x, y + 1)) - Pixels.gray(in.at(x, y - 1));
			int v = 255 - 2 * (Math.abs(gx) + Math.abs(gy));
			return Pixels.argb(c, v, v, v);
		});
	}
}
