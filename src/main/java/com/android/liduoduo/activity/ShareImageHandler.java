/*
 * Receives the image that ShareImageDownloader posts as message 1. It sets the image as the QR
 * view's background and dismisses ShareActivity's waiting dialog.
 */
package com.android.liduoduo.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.android.liduoduo.util.DebugToast;

class ShareImageHandler extends Handler {
    final ShareActivity activity;

    ShareImageHandler(ShareActivity shareactivity) {
        super();
        activity = shareactivity;
    }

    /**
     * @todo 处理下载后的图片
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            // message.obj must be a Drawable, and waitingDialog must be non-null by the time this
            // message arrives.
            case 1:
                DebugToast.logVerbose("", "执行");
                activity.qrImage.setBackgroundDrawable((Drawable) message.obj);
                activity.waitingDialog.dismiss();
                break;
        }
    }
}
