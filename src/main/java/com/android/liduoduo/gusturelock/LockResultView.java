/*
 * Draws a fixed grid of nine grey dots, three rows by three columns, sized from the view's current
 * width and height on each draw; it holds no pattern and handles no touches.
 */
package com.android.liduoduo.gusturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small read-only preview of the 3x3 gesture grid.
 */
public class LockResultView extends View {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockResultView(Context context) {
        this(context, null);
    }

    public LockResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.GRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividing by 3f keeps fractions: a 300 by 200 view gives cells of 100 by about 66.7, so
        // dots sit at x 50, 150 and 250 with radius about 16.7, a quarter of the smaller cell
        // side.
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                canvas.drawCircle((column + 0.5f) * cellWidth, (row + 0.5f) * cellHeight,
                        Math.min(cellWidth, cellHeight) / 4f, dotPaint);
            }
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator CREATOR = new ResultViewSavedStateCreator();

        SavedState(Parcel in) {
            super(in);
        }
    }
}
