package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: relief (emboss), the change from the upper-left neighbour on mid grey.
 */
public class ReliefFilter {

	public static Bitmap changeToRelief(Bitmap bitmap) {
		final Pixels in = new Pixels(bitmap);
		return in.map((x, y, c) -> {
			int v = Pixels.gray(c) - Pixels.gray(in.at(x - 1, y - 1)) + 128;
			return Pixels.argb(c, v, v, v);
		});
	}
}
