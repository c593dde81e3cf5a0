package com.github.ankushsachdeva.emojicon;

import com.lannovel.R;

/**
 * Stand-in for the emojicon library's sticker set (com.github.ankushsachdeva.emojicon, which no
 * registry serves): codes holds the text a sticker message carries, drawables the drawable shown
 * for the sticker at the same index.
 */
public class Sticker
{
    public static final String[] codes = {
            ":sticker_1:", ":sticker_2:", ":sticker_3:", ":sticker_4:", ":sticker_5:", ":sticker_6:"};

    public static final int[] drawables = {
            R.drawable.emojicon_sticker_1, R.drawable.emojicon_sticker_2, R.drawable.emojicon_sticker_3,
            R.drawable.emojicon_sticker_4, R.drawable.emojicon_sticker_5, R.drawable.emojicon_sticker_6};
}
