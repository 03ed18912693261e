package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: grey by luminance.
 */
public class GrayFilter {

	public static Bitmap changeToGray(Bitmap bitmap) {
		return new Pixels(bitmap).map((x, y, c) -> {
			int g = Pixels.gray(c);
			return Pixels.argb(c, g, g, g);
		});
	}
}
