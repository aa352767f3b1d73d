/*
 * Click listener for the points-shop title bar: a click on the activity's rightText opens a new
 * MyJifenshangchengActivity, and clicks on any other view do nothing.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class JifenShopNavListener implements View.OnClickListener{
    final MyJifenshangchengActivity activity;
    
    JifenShopNavListener(MyJifenshangchengActivity myJifenshangchengActivity){
        activity = myJifenshangchengActivity;
    }
    
    public void onClick(View v) {
        if( v == activity.rightText ){
            Intent intent = new Intent(activity, MyJifenshangchengActivity.class);
            activity.startActivity(intent);
        }
    }
    
}
