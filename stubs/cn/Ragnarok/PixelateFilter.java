package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: pixelate, square blocks of their mean colour.
 */
public class PixelateFilter {

	/** Blocks are size pixels square; a size below 2 leaves the picture as it is. */
	public static Bitmap changeToPixelate(Bitmap bitmap, int size) {
		Pixels in = new Pixels(bitmap);
		int[] out = in.p.clone();
		if (size < 2) {
			return in.toBitmap(out);
		}
		for (int by = 0; by < in.h; by += size) {
			for (int bx = 0; bx < in.w; bx += size) {
				int ye = Math.min(by + size, in.h), xe = Math.min(bx + size, in.w);
				long a = 0, r = 0, g = 0, b = 0;
				for (int y = by; y < ye; y++) {
					for (int x = bx; x < xe; x++) {
						int c = in.p[y * in.w + x];
						a += c >>> 24;
						r += (c >> 16) & 0xff;
						g += (c >> 8) & 0xff;
						b += c & 0xff;
					}
				}
				int n = (ye - by) * (xe - bx);
				int mean = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
				for (int y = by; y < ye; y++) {
					java.util.Arrays.fill(out, y * in.w + bx, y * in.w + xe, mean);
				}
			}
		}
		return in.toBitmap(out);
	}
}
