package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: oil paint, each pixel the mean colour of the most common brightness around it.
 */
public class OilFilter {

	private static final int LEVELS = 16;

	/** The neighbourhood reaches radius pixels on each side. */
	public static Bitmap changeToOil(Bitmap bitmap, int radius) {
		final Pixels in = new Pixels(bitmap);
		return in.map((x, y, c) -> {
			int[] count = new int[LEVELS], r = new int[LEVELS], g = new int[LEVELS], b = new int[LEVELS];
			int top = 0;
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dx = -radius; dx <= radius; dx++) {
					int n = in.at(x + dx, y + dy);
					int level = Pixels.gray(n) * LEVELS / 256;
					count[level]++;
					r[level] += (n >> 16) & 0xff;
					g[level] += (n >> 8) & 0xff;
					b[level] += n & 0xff;
					if (count[level] > count[top]) {
						top = level;
					}
				}
			}
			return Pixels.argb(c, r[top] / count[top], g[top] / count[top], b[top] / count[top]);
		});
	}
}
