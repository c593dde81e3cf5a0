/*
 * Two-value ordering enum whose fromIndex maps 0 or 1 to a constant and throws for any other
 * index.
 */
package com.lannovel.ui.snbv2.cardswipe;

public class Orientations {

	public enum Orientation
	{
		Ordered,
		Disordered;

		public static Orientation fromIndex(int index)
		{
			final Orientation[] values = Orientation.values();
			if(index < 0 || index >= values.length)
			{
				throw new IndexOutOfBoundsException();
			}
			return values[index];
		}
	}
}
