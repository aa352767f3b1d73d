/*
 * GridView subclass whose measure pass gives height an AT_MOST bound as large as a MeasureSpec
 * size can hold; Integer.MAX_VALUE >> 2 is used because a MeasureSpec keeps its mode in the top
 * two bits.
 */
package com.android.liduoduo.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs,defStyle);
    }
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyGridView(Context context) {
        super(context);
    }
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        // let the grid take the full height of all its rows
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
