/*
 * Picks a random avatar colour from a palette of ten enum entries, each pairing a 1-based index
 * with a hex colour string.
 */
package com.lannovel.android.selravo.ul.ui.utils;

import java.util.Random;

public class UiUtils {

    public enum ProfileColor{
        COLOR1(1,"#AED581"),
        COLOR2(2,"#F06292"),
        COLOR3(3,"#64B5F6"),
        COLOR4(4,"#BA68C8"),
        COLOR5(5,"#FFB74D"),
        COLOR6(6,"#7986CB"),
        COLOR7(7,"#4DD0E1"),
        COLOR8(8,"#E57373"),
        COLOR9(9,"#90A4AE"),
        COLOR10(10,"#4DB6AC");

        private String hexCode;
        private int index;

        ProfileColor(int index,String hexCode){
            this.index = index;
            this.hexCode = hexCode;
        }

        public String getHexCode(){
            return this.hexCode;
        }

        public int getIndex(){
            return this.index;
        }
    }

    public static ProfileColor getRandomProfileColor(){
        // nextInt(10) returns 0 to 9, and the increment shifts this onto indices 1 to 10. For
        // example, 0 becomes 1, which selects COLOR1.
        int index = new Random().nextInt(10);
        // go up one because the range of Random is 0 - MAX-1
        index++;
        for(ProfileColor color : ProfileColor.values()){
            if(index == color.getIndex()){
                return color;
            }
        }
        // This is not reached while indices 1 to 10 are all defined, but it keeps a return value
        // if the palette shrinks.
        return ProfileColor.COLOR1;
    }
}
