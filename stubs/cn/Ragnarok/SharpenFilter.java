package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: sharpen, each pixel pushed away from its four neighbours.
 */
public class SharpenFilter {

	public static Bitmap changeToSharpen(Bitmap bitmap) {
		final Pixels in = new Pixels(bitmap);
		return in.map((x, y, c) -> {
			int[] around = { in.at(x - 1, y), in.at(x + 1, y), in.at(x, y - 1), in.at(x, y + 1) };
			int[] ch = new int[3];
			for (int k = 0; k < 3; k++) {
				int shift = 16 - 8 * k;
				ch[k] = 5 * ((c >> shift) & 0xff);
				for (int n : around) {
					ch[k] -= (n >> shift) & 0xff;
				}
			}
			return Pixels.argb(c, ch[0], ch[1], ch[2]);
		});
	}
}
