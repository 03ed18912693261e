package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: lomo, stronger contrast with corners darkened.
 */
public class LomoFilter {

	/**
	 * Pixels within clearRadius of the centre keep their brightness; past it they darken
	 * toward the corners.
	 */
	public static Bitmap changeToLomo(Bitmap bitmap, int clearRadius) {
		Pixels in = new Pixels(bitmap);
		float cx = in.w / 2f, cy = in.h / 2f;
		float corner = Math.max(1, (float) Math.hypot(cx, cy) - clearRadius);
		return in.map((x, y, c) -> {
			float d = Math.max(0, (float) Math.hypot(x - cx, y - cy) - clearRadius) / corner;
			float keep = 1 - 0.7f * d * d;
			return Pixels.argb(c, lomo((c >> 16) & 0xff, keep), lomo((c >> 8) & 0xff, keep), lomo(c & 0xff, keep));
		});
	}

	private static int lomo(int v, float keep) {
		return (int) (((v - 128) * 1.4f + 128) * keep);
	}
}
