/*
 * Works on the red channel only. histogram counts pixels at each red level 0–255.
 * histogram_acumulate turns those counts into running totals. histogram_equalize scales the totals
 * into a lookup table and rebuilds each pixel from it.
 */
package com.lannovel.android.imageditor;

import android.graphics.Bitmap;
import android.graphics.Color;

class HistogramFilter {

	public static int[] histogram(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();

		int[] data = new int[256];
		int color, r;
		int y;

		for (int x = 0; x < width; x++) {
			for (y = 0; y < height; y++) {
				color = src.getPixel(x, y);
				r = Color.red(color);
				data[r]++;
			}
		}
		return data;
	}

	public static int[] histogram_acumulate(Bitmap src) {
		int data[] = HistogramFilter.histogram(src);
		// In-place prefix sum, so data[255] ends equal to width*height.
		for (int i = 1; i < 256; i++) {
			data[i] = data[i - 1] + data[i];
		}
		return data;
	}

	public static Bitmap histogram_equalize(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();

		Bitmap dest = Bitmap.createBitmap(width, height, src.getConfig());

		int[] y = HistogramFilter.histogram_acumulate(src);

		// Scales the final cumulative count to 255. For a 100x100 image this is 255/10000 =
		// 0.0255, so a level with cumulative count 5000 maps to (int)(5000*0.0255) = 127.
		double nm = (double) 255 / (src.getHeight() * src.getWidth());

		int[] d = new int[256];

		// The loop starts at 1, so d[0] keeps its default of zero.
		for (int i = 1; i < 256; i++) {
			d[i] = (int) (y[i] * nm);
		}

		int color, r, g;
		for (int x = 0; x < width; x++) {
			for (int j = 0; j < height; j++) {
				color = src.getPixel(x, j);
				r = Color.red(color);
				g = Color.rgb(d[r], d[r], d[r]);
				dest.setPixel(x, j, Color.rgb(g, g, g));
			}
		}
		return dest;
	}

}
