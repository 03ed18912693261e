package cn.Ragnarok;

import android.graphics.Bitmap;

/**
 * Stand-in helper for the cn.Ragnarok filters (the library is not served here): reads a bitmap's
 * pixels and writes them into a new bitmap, leaving the input as it is.
 */
final class Pixels {

	final int w, h;
	final int[] p;

	Pixels(Bitmap bitmap) {
		w = bitmap.getWidth();
		h = bitmap.getHeight();
		p = new int[w * h];
		bitmap.getPixels(p, 0, w, 0, 0, w, h);
	}

	/** The pixel at (x, y), with coordinates past the border clamped to it. */
	int at(int x, int y) {
		return p[Math.min(Math.max(y, 0), h - 1) * w + Math.min(Math.max(x, 0), w - 1)];
	}

	static int gray(int c) {
		return (((c >> 16) & 0xff) * 30 + ((c >> 8) & 0xff) * 59 + (c & 0xff) * 11) / 100;
	}

	static int clamp(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}

	/** The colour r, g, b, clamped to 0..255, with the alpha of source. */
	static int argb(int source, int r, int g, int b) {
		return (source & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	/** Computes each output pixel from its position and input colour. */
	interface Op {
		int apply(int x, int y, int c);
	}

	/** A new bitmap, each pixel op's answer for the input pixel there. */
	Bitmap map(Op op) {
		int[] out = new int[p.length];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				out[y * w + x] = op.apply(x, y, p[y * w + x]);
			}
		}
		return toBitmap(out);
	}

	/** A new bitmap of these pixels. */
	Bitmap toBitmap(int[] out) {
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}
}
