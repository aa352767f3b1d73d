/*
 * Click listener for the notice screen's title bar: a click on NoticeActivity's rightText opens
 * the points shop, and other views are ignored.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;

class NoticeNavListener implements View.OnClickListener{
    final NoticeActivity activity;

    NoticeNavListener(NoticeActivity noticeActivity){
        activity = noticeActivity;
    }
    
    public void onClick(View v) {
        if( v == activity.rightText ){
            Intent intent = new Intent(activity, MyJifenshangchengActivity.class);
            activity.startActivity(intent);
        }
    }
    
}
