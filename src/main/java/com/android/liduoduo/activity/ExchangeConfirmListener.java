/*
 * Click listener for the confirm button of the points-shop exchange dialog. It compares the user's
 * stored gold with the item's price, shows an insufficient-points toast when the balance is lower,
 * and then closes the dialog.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.Toast;

import com.android.liduoduo.model.GoodlistItem;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.TipDialog;

class ExchangeConfirmListener implements View.OnClickListener{
    final MyJifenshangchengActivity activity;
    private final TipDialog dialog;
    private final GoodlistItem item;

    ExchangeConfirmListener(MyJifenshangchengActivity myJifenshangchengActivity, GoodlistItem itemValue, TipDialog dialogValue){
        activity = myJifenshangchengActivity;
        item = itemValue;
        dialog = dialogValue;
    }

    public void onClick(View v) {
        // The price string is parsed on each click. Example: a stored gold of 80 and a price of
        // "100" shows the toast.
        if (UserPrefs.getInstance(activity.getContext()).getGold()
                < Integer.parseInt(item.gold))
        {
            Toast.makeText(activity.getContext(), "积分不足", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the toast was shown.
        dialog.cancel();
    }

}
