/*
 * Click listener for the points-total screen's title bar: a click on rightText opens the points
 * shop, and clicks on any other view are ignored.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class ZongjifenNavListener implements View.OnClickListener{

    final MyZongjifenActivity activity;
    ZongjifenNavListener(MyZongjifenActivity myZongjifenActivity){
        activity = myZongjifenActivity;
    }
    
    public void onClick(View v) {
        if( v == activity.rightText ){
            Intent intent = new Intent(activity, MyJifenshangchengActivity.class);
            activity.startActivity(intent);
        }
    }
    
}
