/*
 * Handler for ProductDetailActivity that calls openTenderPage when message 1281 arrives and
 * ignores every other message code.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

class ProductDetailHandler extends Handler{
    final ProductDetailActivity activity;

    ProductDetailHandler(ProductDetailActivity productdetailactivity){
        activity = productdetailactivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if( msg.what == 1281 ){
            activity.openTenderPage();
        }
    }
}
