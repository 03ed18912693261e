package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in for the cn.Ragnarok image filter library, which no registry here serves: a light spot that brightens the picture.
 */
public class LightFilter {

	/**
	 * The spot is centred centerX, centerY pixels from the picture's centre and reaches the edge
	 * of the largest circle there; it adds up to strength * 50 to each channel at its centre,
	 * fading to nothing at its edge.
	 */
	public static Bitmap changeToLight(Bitmap bitmap, int centerX, int centerY, int strength) {
		Pixels in = new Pixels(bitmap);
		float cx = in.w / 2f + centerX, cy = in.h / 2f + centerY;
		float radius = Math.max(1, Math.min(in.w, in.h) / 2f);
		return in.map((x, y, c) -> {
			float d = (float) Math.hypot(x - cx, y - cy) / radius;
			int add = d < 1 ? (int) (strength * 50 * (1 - d)) : 0;
			return Pixels.argb(c, ((c >> 16) & 0xff) + add, ((c >> 8) & 0xff) + add, (c & 0xff) + add);
		});
	}
}
