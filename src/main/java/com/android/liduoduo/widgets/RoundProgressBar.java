/*
 * Circular progress view. onDraw strokes a full ring in circleColor, then optionally a centred
 * percentage, then an arc from twelve o'clock sized by progress/max in progressColor. Its look
 * starts from the styled attributes read in the constructor. setStatus later overrides the
 * colours, progress and style and requests a redraw.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.liduoduo.StyleableIds;
import com.android.liduoduo.util.Logger;

/**
 * 自定义控件：圆形进度条，带有进度百分比
 */

public class RoundProgressBar extends View
{
    private Paint paint = new Paint();
    /**
     * Drawn as progress/max of a full turn, and no clamp to max is applied.
     */
    private int progress;//进度值
    //各种初始值
    private int circleColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float strokeWidth;
    private int max;//进度最大值
    private boolean showText;//是否显示进度百分比
    /**
     * 0 draws a stroked arc with optional text and 1 a filled pie wedge with no text. Any other
     * value draws only the ring.
     */
    private int style;//显示样式 填充和空心
    
    public RoundProgressBar(Context context)
    {
        this(context, null);
    }
    
    public RoundProgressBar(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // The indices 0 to 7 read below are positions in StyleableIds.roundProgressBarAttrs, so
        // reordering that array changes which attribute each field receives.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, StyleableIds.roundProgressBarAttrs);

        circleColor = mTypedArray.getColor(0, Color.RED);
        progressColor = mTypedArray.getColor(1, Color.GREEN);
        textColor = mTypedArray.getColor(3, Color.GREEN);
        textSize = mTypedArray.getDimension(4, 15);
        strokeWidth = mTypedArray.getDimension(2, 5);
        max = mTypedArray.getInteger(5, 100);
        showText = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(7, 0);
        mTypedArray.recycle();
    }
    
    /**
     * Every status turns the text off, and only SALEOUT switches to the filled style.
     * postInvalidate lets this be called from a non-UI thread.
     */
    public synchronized void setStatus(ProductStatus status, int circleColor, int progressColor, int progress){
        switch(status){
            case NORMAL:
                style = 0;
                showText = false;
                break;
            case FURTURE:
                style = 0;
                showText = false;
                break;
            case TIMEING:
                style = 0;
                showText = false;
                break;
            case SALEOUT:
                style = 1;
                showText = false;
                break;
        }
        this.circleColor = circleColor;
        this.progress = progress;
        this.progressColor = progressColor;
        postInvalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        /**
         * 圆的位置，宽高，粗细
         */

        /**
         * 画出圆环
         */
        int centre = getWidth() / 2;//圆心坐标
        // The radius is inset by half the stroke so the ring stays inside the view. A width of 100
        // and a stroke of 10 give centre 50, radius 45 and the outer edge at 50. Only the width is
        // used, so the circle's vertical centre is also width/2.
        int radius = (int) (centre - strokeWidth/2); //圆环的半径
        paint.setColor(circleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环
        Logger.warn("log", centre+"");


        /**
         * 绘制进度文字百分比
         */
        paint.setStrokeWidth( 0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // The value is truncated to an integer, so progress 37 of max 200 gives 18.5, shown as
        // 18%.
        int percent = (int)(((float)progress / (float)max) * 100); //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth =  paint.measureText(percent + "%");

        // The text appears only in style 0, with showText on and a percentage of at least 1.
        if(showText && percent != 0 && style == 0){
            // Placing the baseline at centre + textSize/2 roughly centres the digits vertically.
            canvas.drawText(percent + "%", centre - textWidth / 2f, centre + textSize / 2f, paint); //画出进度百分比
        }

        /**
         * 画出进度条
         */
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限
        
        switch (style) {
        case 0:
            paint.setStyle(Paint.Style.STROKE);
            // A start angle of -90 is twelve o'clock. The sweep uses integer math, so for example
            // 37*360/200 = 66 degrees.
            canvas.drawArc(oval, -90, progress*360/max, false, paint);  //根据进度画圆弧
            break;
        case 1:
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // With zero progress the filled style draws nothing, which leaves just the ring.
            if(progress!=0)
                canvas.drawArc(oval, -90, progress*360/max, true, paint);  //根据进度画圆弧
            break;
        }
    }
}
