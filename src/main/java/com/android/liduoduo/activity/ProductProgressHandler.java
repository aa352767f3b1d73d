package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.TextHighlighter;

/**
 * Animates the product progress circle up to progressPercent, one message at a time.
 */
class ProductProgressHandler extends Handler{

    final ProductDetailActivity activity;
    ProductProgressHandler(ProductDetailActivity productdetailactivity){
        activity = productdetailactivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        activity.progressView.setProgress(activity.amount);
        // animate the progress in steps of 2 until the target value is reached
        if( activity.amount < Math.rint(Double.parseDouble(activity.progressPercent)) ){
            activity.amount += 2;
            activity.progressHandler.sendEmptyMessageDelayed(100, 20);
            activity.progressText.setText(activity.amount+"%");
        }else{
            // The exact value replaces the last even step, and the button is then updated.
            float temp = Float.parseFloat(activity.progressPercent);
            activity.progressView.setProgress(temp);
            activity.progressText.setText(TextHighlighter.formatOneDecimal(temp+"")+"%");
            activity.updateButtonState(1);
        }
    }
    
}
