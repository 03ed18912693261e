package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: an old photo's sepia tone.
 */
public class OldFilter {

	public static Bitmap changeToOld(Bitmap bitmap) {
		return new Pixels(bitmap).map((x, y, c) -> {
			int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
			return Pixels.argb(c, (393 * r + 769 * g + 189 * b) / 1000,
					(349 * r + 686 * g + 168 * b) / 1000, (272 * r + 534 * g + 131 * b) / 1000);
		});
	}
}
