package com.PELTALIA.SelfieCameraPhotoInPhoto;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a bitmap for the editor's background: a box blur along the rows, then along the columns.
 */
public class Blur {

	/**
	 * Returns a new bitmap, the input blurred over radius pixels; a radius below 1 gives an
	 * unblurred copy. The input is left as it is.
	 */
	public static Bitmap fastblur(Context context, Bitmap sentBitmap, int radius) {
		Bitmap bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] rows = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		boxblur(pix, rows, h, w, w, 1, radius);
		boxblur(rows, pix, w, 1, h, w, radius);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Averages each pixel with radius neighbours on either side along lines of len pixels: line l
	 * starts at l * lineStep and its pixels lie step apart. Edge pixels repeat past the border.
	 */
	private static void boxblur(int[] in, int[] out, int lines, int lineStep, int len, int step,
			int radius) {
		int div = 2 * radius + 1;
		for (int l = 0; l < lines; l++) {
			int base = l * lineStep;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				out[base + i * step] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | (b / div);
				int in1 = in[base + Math.min(i + radius + 1, len - 1) * step];
				int out1 = in[base + Math.max(i - radius, 0) * step];
				a += (in1 >>> 24) - (out1 >>> 24);
				r += ((in1 >> 16) & 0xff) - ((out1 >> 16) & 0xff);
				g += ((in1 >> 8) & 0xff) - ((out1 >> 8) & 0xff);
				b += (in1 & 0xff) - (out1 & 0xff);
			}
		}
	}
}
