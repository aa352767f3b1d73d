package com.android.liduoduo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: starts the replacement server, waits for replies, follows the screens it opens. */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts an activity as the system does, the replacement server running. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server.FinanceServer.start();
        reset();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Forgets the singletons an earlier test's application left behind: each test is a new start of the app. */
    public static void reset() {
        settle();
        for (Class<?> type : new Class<?>[] {com.android.liduoduo.util.UserPrefs.class,
                com.android.liduoduo.http.LiduoduoApi.class, com.android.liduoduo.model.BaiduPush.class}) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the requests an earlier screen sent finish and their replies run, so none lands in a later test. */
    private static void settle() {
        try {
            java.lang.reflect.Field api = com.android.liduoduo.http.LiduoduoApi.class.getDeclaredField("instance");
            api.setAccessible(true);
            Object old = api.get(null);
            if (old == null) {
                return;
            }
            java.lang.reflect.Field client = old.getClass().getDeclaredField("httpClient");
            java.lang.reflect.Field pool = com.loopj.android.http.AsyncHttpClient.class.getDeclaredField("threadPool");
            client.setAccessible(true);
            pool.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor threads = (java.util.concurrent.ThreadPoolExecutor) pool.get(client.get(old));
            await(() -> threads.getActiveCount() == 0 && threads.getQueue().isEmpty(), 15000);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a form to the api host and returns the connection; values Base64-encoded as the app sends them, or plain. */
    public static HttpURLConnection post(String path, boolean encode, String... pairs) throws IOException {
        server.FinanceServer.start();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            String v = encode ? Base64.getEncoder().encodeToString(pairs[i + 1].getBytes(StandardCharsets.UTF_8)) : pairs[i + 1];
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.p2p-finance.example/2_4_0/" + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        return c;
    }

    /** Starts the next screen as the system does. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (replies arrive from loopj's threads), at most ms. */
    public static boolean await(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return done.getAsBoolean();
    }

    /** Waits for the screen the activity starts next and starts it; null when it starts none in time. */
    public static Activity follow(Activity from, long ms) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, ms);
        if (next[0] == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees on the screen, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes what the screen shows to a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
