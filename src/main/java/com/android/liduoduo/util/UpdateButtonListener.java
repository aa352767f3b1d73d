package com.android.liduoduo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The "更新" button of the update dialog: the reply names no download address, so the app's page
 * in the market is opened.
 */
class UpdateButtonListener implements View.OnClickListener {
    private final Context context;

    UpdateButtonListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            // The context need not be an Activity. Starting an activity from another kind of
            // context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugToast.showToast(context, "未找到应用市场");
        }
    }
}
