/*
 * A ListView that, while expanded is true, measures its height against a near-unlimited AT_MOST
 * bound so every row is counted, then copies that height into its layout params; when false it
 * measures like a plain ListView.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class AttributesListVew extends ListView {


    public boolean expanded = false;

    public AttributesListVew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttributesListVew(Context context){
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,int heightMeasureSpec){

        if(expanded){
            // MeasureSpec keeps the mode in the top two bits, so the size is shifted down to fit
            // in the remaining bits.
            int expandSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec,expandSpec);
            ViewGroup.LayoutParams params=getLayoutParams();
            params.height=getMeasuredHeight();
        }else{
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);
        }
    }

    /**
     * Only stores the flag; it is read at the next measure pass.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
