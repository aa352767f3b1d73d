/*
 * Handler for MyZongjifenActivity that, on message 1281, builds and attaches a new
 * JifenHistoryAdapter when dataList has at least one entry. An empty list keeps whatever adapter
 * is already attached, and other codes are ignored.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.Logger;

class ZongjifenHandler extends Handler{
    final MyZongjifenActivity activity;

    ZongjifenHandler(MyZongjifenActivity myZongjifenActivity){
        activity = myZongjifenActivity;
    }
    
    public void handleMessage(Message msg) {
        switch(msg.what){
        // 1281: points history loaded
        case 1281:
            Logger.debug("jack.log", "jifen history ..mJifenHistoryList:"+ activity.dataList.size());
            if( activity.dataList != null && activity.dataList.size() > 0 ){
                // A fresh adapter is attached on each load instead of notifying the old one, so
                // the list view restarts from the new data.
                activity.adapter = new JifenHistoryAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            }
            break;
        }
    }
}
