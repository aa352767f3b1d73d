/*
 * Runs the real-name screen's two message-driven steps. Code 103 reads the trimmed name and ID
 * inputs, shows a toast if either is empty, and otherwise submits them with a
 * RealNameRegisterCallback holding the same values. Code 1281 carries a numeric value in obj.
 * Above zero, it opens the tender screen when a deal password is stored, or the password setup
 * screen when none is, both with the tenderModel. Zero or negative values call activity.gotoNext.
 * Other codes do nothing.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.util.UserPrefs;

class RealNameHandler extends Handler {
    final LddShimingrenzhengActivity activity;

    RealNameHandler(LddShimingrenzhengActivity activity)  {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what != 103) {
            if (message.what == 1281) {
                try {
                    // A non-numeric obj throws, is caught, and falls through to gotoNext just
                    // like a zero balance.
                    if (Double.parseDouble(message.obj.toString()) > 0.0D) {
                        // An empty stored deal password routes to LddSetJiaoyiPwdActivity, passing
                        // tend_check and the tenderModel along.
                        if (!UserPrefs.getInstance(activity.getContext()).getDealPass().equals("")) {
                            Intent intent = new Intent(activity.getContext(), LddTenderActivity_new.class);
                            intent.putExtra("tenderModel", (Parcelable)activity.getIntent().getParcelableExtra("tenderModel"));
                            activity.startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(activity.getContext(), LddSetJiaoyiPwdActivity.class);
                        intent.putExtra("tend_check", true);
                        intent.putExtra("tenderModel", (Parcelable)activity.getIntent().getParcelableExtra("tenderModel"));
                        activity.startActivity(intent);
                        return;
                    }
                } catch (Exception exception1) { }
                activity.gotoNext();
                return;
            }
        } else {
                // Trimming means input made only of spaces counts as empty and gets the toast.
                String name = activity.nameInput.getText().toString().trim();
                String identity = activity.idInput.getText().toString().trim();
                if (name.equals(""))
                    Toast.makeText(activity.getContext(), "真实姓名不能为空", Toast.LENGTH_SHORT).show();
                else if (identity.equals(""))
                    Toast.makeText(activity.getContext(), "身份信息不能为空", Toast.LENGTH_SHORT).show();
                else
                    LiduoduoApi.getInstance(activity.getContext())
                            .submitEbpayRegister(name, identity, new RealNameRegisterCallback(this, activity.getContext(), name, identity));
        }
    }
}
