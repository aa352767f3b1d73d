/*
 * Handler on MyLicaiActivity that turns a loaded page into list rows. On 1281 it appends totalList
 * to dataList, then creates and attaches a TouziAdapter on the first page or notifies the existing
 * one. When the page is empty and no rows are shown yet, it shows the no-data string. Other
 * message codes are ignored.
 */
package com.android.liduoduo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.liduoduo.R;
import com.android.liduoduo.util.Logger;

class MyLicaiHandler extends Handler {
    final MyLicaiActivity activity;
    MyLicaiHandler(MyLicaiActivity myLicaiActivity){
        activity = myLicaiActivity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what){
        // 1281: investment list loaded
        case 1281:
            Logger.debug("jack.log", "jifen history ..mTestJiaoyijiluList:" + activity.totalList.size());
            if( (activity.totalList != null) && (activity.totalList.size() > 0) ){
                // Appends, so earlier pages stay; LicaiListCallback has already cleared dataList
                // for page one.
                activity.dataList.addAll(activity.totalList);
                // The adapter is built lazily on the first non-empty page and reused for every
                // later page.
                if( activity.adapter == null ){
                    activity.adapter = new TouziAdapter(activity);
                    activity.listView.setAdapter(activity.adapter);
                }
                else{
                    activity.adapter.notifyDataSetChanged();
                }
            } else if (activity.dataList == null || activity.dataList.size() < 1) {
                Toast.makeText(activity.getContext(), activity.getResources().getString(R.string.no_data_str), Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }
}
