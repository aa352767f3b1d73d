/*
 * Handles the reply to the bound-bank-card check on MyZhanghuyuEActivity and chooses the next
 * screen. A reply with status 1 and data 1 counts as a bound card. The card model is then parsed
 * from msg and passed to the recharge or withdraw screen picked by the request code, and the
 * withdraw screen also gets the activity's account. Any other reply, or a network failure, opens
 * the card-binding screen. A reply that is not JSON is ignored, and other exceptions show the
 * reply's msg as a toast.
 */
package com.android.liduoduo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.liduoduo.model.BindBankModel;
import com.android.liduoduo.http.LoadingResponseHandler;
import com.android.liduoduo.util.JsonUtils;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class BindBankCallback extends LoadingResponseHandler{
    /**
     * Fixed at construction; on a bound card only 546 and 547 open a screen, and other values do
     * nothing.
     */
    private final int requestCode;
    final MyZhanghuyuEActivity activity;

    BindBankCallback(MyZhanghuyuEActivity myZhanghuyuEActivity, Context context, int request){
        super(context);
        activity = myZhanghuyuEActivity;
        requestCode = request;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Failure does not call the base handler; it logs and sends the user straight to card
        // binding.
        Logger.debug("jack.log", "getUserBindBank..onFailure..content:"+ content);
        Intent intent = new Intent(activity, LddBangdingyinhangkaActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onSuccess(String content) {
        JSONObject jsonObj;
        try{
            // An unparseable reply returns here with no navigation and no toast.
            jsonObj = new JSONObject(content);
        }catch(Exception e){
            return;
        }
        try{
            // getInt throws when status or data is not numeric, which falls to the catch and shows
            // msg. Example: {status:1, data:0} opens the binding screen.
            if( jsonObj.has("status") && jsonObj.getInt("status")==1 &&
                    jsonObj.has("data") && jsonObj.getInt("data")==1 )
            {
                List<String> keys = new ArrayList<String>();
                keys.add("msg");
                BindBankModel bindBankModel = (BindBankModel) JsonUtils.parseObject(content, keys, "", BindBankModel.class);
                
                // 546: recharge, 547: withdraw
                if( requestCode == 546 ){
                    Intent intent = new Intent(activity, LddChongzhiActivity.class);
                    intent.putExtra("bind_bank_model", bindBankModel);
                    activity.startActivity(intent);
                }else if( requestCode == 547 ){
                    Intent intent = new Intent(activity, LddTixianActivity.class);
                    intent.putExtra("bind_bank_model",bindBankModel);
                    // Passes whatever activity.account holds at this moment, which
                    // AccountInfoCallback sets when the account reply arrives.
                    intent.putExtra("account_model", activity.account);
                    activity.startActivity(intent);
                }
            }else{
                Intent intent = new Intent(activity, LddBangdingyinhangkaActivity.class);
                activity.startActivity(intent);
            }
        }catch(Exception e){
            try {
                // If msg is missing as well, getString throws and the error is dropped silently.
                Toast.makeText(activity.getContext(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
            }
        }
    }
}
