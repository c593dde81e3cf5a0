/*
 * Vector median filter over each pixel's 3x3 neighbourhood. filterPixels gathers the window and
 * pads the border positions that fall outside the image. rgbMedian then picks the entry whose
 * summed RGB distance to all nine entries is smallest. That pixel is copied unchanged, alpha
 * included, into a new bitmap.
 */
package com.lannovel.android.imageditor;

import android.graphics.Bitmap;

class MedianFilter {

	protected static Bitmap filterPixels(Bitmap src) {
		int width = src.getWidth();
		int height = src.getHeight();

		Bitmap dest = Bitmap.createBitmap(width, height, src.getConfig());

		// These arrays are reused for every pixel. winp keeps the packed colour so the chosen
		// entry can be written back as is, and the other three hold its split channels.
		int[] winp = new int[9];
		int[] winr = new int[9];
		int[] wing = new int[9];
		int[] winb = new int[9];

		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {

				int n = 0;
				for (int fy = -1; fy <= 1; fy++) {
					int yf = y + fy;
					if (yf < 0 || yf >= height)
						continue;
					for (int fx = -1; fx <= 1; fx++) {
						int xf = x + fx;
						if (xf >= 0 && xf < width) {
							int p = src.getPixel(xf, yf);

							winp[n] = p;
							winr[n] = (p >> 16) & 0xFF;
							wing[n] = (p >> 8) & 0xFF;
							winb[n] = p & 0xFF;

							n++;
						}
					}
				}

				// Border windows are filled up to nine entries with opaque black, zero in every
				// channel. A corner pixel gets four real entries and five of these, and the
				// padding takes part in the median.
				while (n < 9) {
					winp[n] = 0xFF000000;
					winr[n] = winb[n] = wing[n] = 0;
					n++;
				}

				int k = rgbMedian(winr, wing, winb);
				dest.setPixel(x, y, winp[k]);

			}
		return dest;
	}

	public static Bitmap apply(Bitmap src) {
		return filterPixels(src);
	}

	private static int rgbMedian(int[] r, int[] g, int[] b) {
		int i, j;

		int m = 0;
		int max = Integer.MAX_VALUE;

		for (i = 0; i < 9; i++) {
			int sumdiff = 0;
			for (j = 0; j < 9; j++) {
				int diffr = Math.abs(r[i] - r[j]);
				int diffg = Math.abs(g[i] - g[j]);
				int diffb = Math.abs(b[i] - b[j]);
				sumdiff += diffr + diffg + diffb;

			}
			// Strict less-than keeps the earliest index when two entries tie.
			if (sumdiff < max) {
				max = sumdiff;
				m = i;
			}
		}
		return m;
	}

}
