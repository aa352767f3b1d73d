/*
 * Turns touches on a square 3x3 grid into an ordered list of distinct cells. onTouchEvent feeds
 * each touch point to hitCell, addHit appends new cells and notifies the listener, and lifting the
 * finger hands over a copy of the list. onDraw paints the dots, joins the chosen cells in order
 * and trails a line to the finger while a drag is live. The pattern survives a restart as its
 * digit string inside SavedState.
 */
package com.android.liduoduo.gusturelock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture grid. A drag joins the dots it passes; lifting the finger reports the pattern to the
 * PatternListener. As a string each cell is the digit row*3+col, e.g. "0124".
 */
public class LockPatternView extends View {

    /**
     * One dot of the grid; two cells are equal when row and column are, so patterns compare by
     * value.
     */
    public static class Cell {
        final int row;
        final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Uses the same formula as the pattern digit, so the nine cells get distinct hashes 0
            // to 8 that agree with equals.
            return row * 3 + column;
        }
    }

    private PatternListener listener;
    /**
     * Cells in the order they were hit, never one twice; the whole list is replaced on restore.
     */
    private ArrayList<Cell> pattern = new ArrayList<Cell>();
    private boolean inputEnabled = true;
    /**
     * True from the first hit of a drag until the finger lifts or the pattern is cleared; it gates
     * onPatternStart and the trailing line.
     */
    private boolean patternInProgress = false;
    private float touchX;
    private float touchY;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setStrokeWidth(3);
        dotPaint.setColor(Color.GRAY);
        // selectedPaint keeps the default fill style, so selected dots are filled discs while
        // dotPaint draws rings.
        selectedPaint.setStrokeWidth(8);
        selectedPaint.setColor(0xFF3399FF);
    }

    public void setOnPatternListener(PatternListener patternListener) {
        listener = patternListener;
    }

    public void clearPattern() {
        pattern.clear();
        patternInProgress = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Each cell becomes one digit row*3+column, so row 1, column 2 writes 5; every element of the
     * raw list must be a Cell.
     */
    public static String patternToString(List cells) {
        StringBuilder sb = new StringBuilder();
        for (Object o : cells) {
            Cell cell = (Cell) o;
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }

    /**
     * Reverses patternToString: digit 7 gives row 7/3=2 and column 7%3=1. Characters are not
     * checked, so only the digits 0 to 8 give valid cells.
     */
    public static List stringToPattern(String string) {
        List cells = new ArrayList();
        for (int i = 0; i < string.length(); i++) {
            int digit = string.charAt(i) - '0';
            cells.add(new Cell(digit / 3, digit % 3));
        }
        return cells;
    }

    /**
     * The cell whose dot lies under the point, or null.
     */
    private Cell hitCell(float x, float y) {
        // Truncation picks the cell the point falls in. On a 300x300 view each cell is 100 wide,
        // so (120,150) maps to the middle cell, lies 30 from its centre (150,150) and counts,
        // while (100,150) lies 50 away and gives null.
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth);
        int row = (int) (y / cellHeight);
        // Points past the right or bottom edge give index 3 and stop here; slightly negative
        // points truncate to 0 and fail the distance test instead.
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - (column + 0.5f) * cellWidth;
        float dy = y - (row + 0.5f) * cellHeight;
        // The hit radius is a third of the smaller side, larger than the quarter used to draw the
        // dot, so a touch just outside the ring still counts.
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
    }

    private void addHit(float x, float y) {
        Cell cell = hitCell(x, y);
        // Dropping repeats keeps each cell at most once, so dragging back over a chosen dot
        // changes nothing.
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        // The first accepted cell, not the touch-down, starts the pattern, so a drag that begins
        // between dots reports onPatternStart only once it reaches one.
        if (!patternInProgress) {
            patternInProgress = true;
            if (listener != null) {
                listener.onPatternStart();
            }
        }
        pattern.add(cell);
        if (listener != null) {
            // The listener gets a copy, so keeping or changing it leaves the view's own list
            // untouched.
            listener.onPatternCellAdded(new ArrayList(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines the gesture, so no later events of it arrive here and nothing
        // is redrawn.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new drag starts over, dropping what an earlier drag left on the grid.
                if (!pattern.isEmpty()) {
                    clearPattern();
                    if (listener != null) {
                        listener.onPatternCleared();
                    }
                }
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                addHit(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                // Lifting ends only the trailing line; the chosen cells stay drawn until the next
                // touch-down or clearPattern. A lift with no cell hit reports nothing.
                patternInProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList(pattern));
                }
                break;
            // A cancelled gesture is discarded and reported as cleared, never as detected.
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = getMeasuredWidth();
        // Height limits the square only when the parent gives it a bound; with UNSPECIFIED height
        // the width sets both sides. A 480 by 300 bound gives 300 by 300.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) / 4f;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = (column + 0.5f) * cellWidth;
                float cy = (row + 0.5f) * cellHeight;
                canvas.drawCircle(cx, cy, radius, dotPaint);
                if (pattern.contains(new Cell(row, column))) {
                    canvas.drawCircle(cx, cy, radius / 2, selectedPaint);
                }
            }
        }
        // Each chosen cell is joined to the next in hit order. The last one trails to the finger
        // only while patternInProgress is set, so no loose line remains after a lift.
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            float x = (cell.column + 0.5f) * cellWidth;
            float y = (cell.row + 0.5f) * cellHeight;
            if (i + 1 < pattern.size()) {
                Cell next = pattern.get(i + 1);
                canvas.drawLine(x, y, (next.column + 0.5f) * cellWidth, (next.row + 0.5f) * cellHeight, selectedPaint);
            } else if (patternInProgress) {
                canvas.drawLine(x, y, touchX, touchY, selectedPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the digit string is saved, not patternInProgress, so a restored pattern is drawn
        // without a trailing line.
        return new SavedState(super.onSaveInstanceState(), patternToString(pattern));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        pattern = new ArrayList<Cell>(stringToPattern(savedState.pattern));
        invalidate();
    }

    /**
     * Keeps the drawn pattern, as its string, across a restart of the screen.
     */
    public static class SavedState extends View.BaseSavedState {
        /**
         * The Parcelable contract needs this static CREATOR field to rebuild the state from a
         * parcel.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        final String pattern;

        SavedState(Parcelable superState, String pattern) {
            super(superState);
            this.pattern = pattern;
        }

        SavedState(Parcel in) {
            super(in);
            // Reads the string after the superclass fields, matching the write order in
            // writeToParcel.
            pattern = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(pattern);
        }
    }
}
