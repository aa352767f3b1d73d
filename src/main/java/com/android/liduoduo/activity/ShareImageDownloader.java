/*
 * Runnable that downloads the share image at url with an HTTP GET. On a 200 response it decodes
 * the body into a Bitmap and saves it through FileMode as "tu.png". It then sends message 1
 * carrying a BitmapDrawable to ShareActivity's messageHandler, which applies it to the view.
 */
package com.android.liduoduo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

import com.android.liduoduo.model.FileMode;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**@todo 分享的图片url去取得图片的Drawable*/
class ShareImageDownloader implements Runnable {

    private final String url;
    final ShareActivity activity;

    ShareImageDownloader(ShareActivity shareactivity, String s) {
        super();
        activity = shareactivity;
        url = s;
    }

    /**@todo 重载的run函数下载图片后，保存图片并发一个handler消息*/
    public void run() {
        // A new client is made for each run, and its connection manager is shut down in the
        // finally block on every path.
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpGet httpget = new HttpGet(url);
            HttpResponse httpresponse = httpclient.execute(httpget);
            // Any status other than 200 sends no message, so the image and dialog are left as they
            // were.
            if (httpresponse.getStatusLine().getStatusCode() == 200) {
                Bitmap bitmap = BitmapFactory.decodeStream(httpresponse.getEntity().getContent());
                BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
                // The file is saved before the message is sent, so it exists by the time the
                // handler runs.
                FileMode.saveFile(bitmap, "tu.png");
                Message message = new Message();
                message.obj = bitmapdrawable;
                message.what = 1;
                activity.messageHandler.sendMessage(message);
            }
        } catch (Exception exception) {
            // Network or decode errors are only printed; no message is sent.
            exception.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }
}
