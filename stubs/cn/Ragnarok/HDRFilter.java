package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: HDR-like local contrast, each pixel pushed away from the mean of its 5x5 neighbourhood.
 */
public class HDRFilter {

	public static Bitmap changeToHDR(Bitmap bitmap) {
		final Pixels in = new Pixels(bitmap);
		return in.map((x, y, c) -> {
			int sum = 0;
			for (int dy = -2; dy <= 2; dy++) {
				for (int dx = -2; dx <= 2; dx++) {
					sum += Pixels.gray(in.at(x + dx, y + dy));
				}
			}
			int boost = (Pixels.gray(c) - sum / 25) * 2;
			return Pixels.argb(c, ((c >> 16) & 0xff) + boost, ((c >> 8) & 0xff) + boost, (c & 0xff) + boost);
		});
	}
}
