package com.android.liduoduo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.liduoduo.http.LoadingResponseHandler;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

/** Drives the app as a user does: starts the replacement server, waits for replies, follows the screens it opens. */
public final class AppDriver {
    /** Stack frames of the app's own code and of the libraries that run it off the main thread. */
    private static final Pattern APP_FRAME = Pattern.compile("(com\\.android\\.liduoduo|com\\.ta|com\\.loopj)\\..*");

    /**
     * Static helpers only.
     */
    private AppDriver() {
    }

    /** Starts an activity as the system does, the replacement server running. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        server.FinanceServer.start();
        // The reset happens before the activity is built, so the activity makes fresh singletons.
        reset();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Every test class holds this rule: each test is a new start of the app, and ends with what it started settled. */
    public static TestRule newStart() {
        return new ExternalResource() {
            @Override
            protected void before() {
                server.FinanceServer.start();
                reset();
            }

            @Override
            protected void after() {
                // Settles before cancelling timers, so replies already under way still run in this
                // test rather than the next.
                settle();
                stopTimers();
            }
        };
    }

    /** Forgets the singletons an earlier start of the app left behind, once its requests have finished. */
    public static void reset() {
        // Settling first keeps a late reply from filling a singleton again after it has been
        // cleared.
        settle();
        for (Class<?> type : new Class<?>[] {com.android.liduoduo.util.UserPrefs.class,
                com.android.liduoduo.http.LiduoduoApi.class, com.android.liduoduo.model.BaiduPush.class}) {
            try {
                // Each class must keep a static field named instance. If it is renamed, every test
                // fails with IllegalStateException.
                Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the app is idle: every request answered and its reply run, no thread of the app's at work, nothing due on the main looper. */
    public static void settle() {
        // Fails the test after 20 s instead of hanging.
        assertTrue("the app's requests and threads did not finish", await(AppDriver::settled, 20000));
    }

    private static boolean settled() {
        try {
            // LoadingResponseHandler must keep a static Set named pending. The app counts as busy
            // while that set is not empty.
            Field pending = LoadingResponseHandler.class.getDeclaredField("pending");
            pending.setAccessible(true);
            if (!((Set<?>) pending.get(null)).isEmpty()) {
                return false;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // The calling thread is skipped, because its own stack always holds frames of this
            // package while a test runs.
            for (StackTraceElement frame : thread.getKey() == Thread.currentThread() ? new StackTraceElement[0] : thread.getValue()) {
                // One app frame on any other thread, such as a running timer task or a loopj
                // worker, means the app is not settled.
                if (APP_FRAME.matcher(frame.getClassName()).matches()) {
                    return false;
                }
            }
        }
        // The main looper is checked last, because the threads above may post to it.
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** Cancels the timers the app left running (it stops none of them), as Timer.cancel does, and lets a running task end. */
    private static void stopTimers() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // The class name is compared because TimerThread is package-private in java.util.
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                try {
                    Field queueField = thread.getClass().getDeclaredField("queue");
                    // These are private fields of the JDK's TimerThread. On a runtime without
                    // them, the test fails with IllegalStateException.
                    Field open = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
                    queueField.setAccessible(true);
                    open.setAccessible(true);
                    Object queue = queueField.get(thread);
                    Method clear = queue.getClass().getDeclaredMethod("clear");
                    clear.setAccessible(true);
                    // Holding the queue's monitor is required for notify, and it is the lock the
                    // timer thread waits on.
                    synchronized (queue) {
                        open.setBoolean(thread, false);
                        clear.invoke(queue);
                        queue.notify();
                    }
                    // Waits up to 5 s for a task that is already running to return.
                    thread.join(5000);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Runs whatever those tasks posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many java.util.Timer threads are alive. */
    public static long timers() {
        // Counts the threads of every Timer in the process, not only those the app made.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getClass().getName().equals("java.util.TimerThread")).count();
    }

    /** A phone number that no user has yet. */
    public static String newMobile() {
        // Gives 137 followed by the last eight digits of nanoTime, 11 digits in all. For example,
        // nanoTime 123456789012 gives 13756789012.
        return String.format("137%08d", System.nanoTime() % 100000000L);
    }

    /** A new user (password 123456) without an escrow account, registered through the server's own endpoints; returns the mobile. */
    public static String newUser() throws IOException {
        String mobile = newMobile();
        // The code is read back from the server, not from an SMS.
        post("user/index/sendsmscode", true, "mobile", mobile, "type", "1");
        post("user/index/newRegister", true, "mobile", mobile, "password", "123456", "mobileCode",
                server.FinanceServer.smsCode(mobile));
        return mobile;
    }

    /** A new user whose escrow account is open (each step confirmed on the escrow page), with a CCB card ending 7890 and this balance if asked; returns the mobile. */
    public static String escrowUser(boolean card, String balance) throws Exception {
        String mobile = newUser();
        // Logs in once to get the id and apikey that every escrow step is sent with.
        JSONObject user = json(post("user/index/login", true, "mobile", mobile, "password", "123456")).getJSONObject("data");
        // idCardNo is 14 fixed digits plus the mobile's last four. For mobile 13756789012 it is
        // 110101199501019012.
        String[][] steps = {{"ebpay/register/submit", "name", "王五", "idCardNo", "11010119950101" + mobile.substring(7)},
                {card ? "ebpay/bindbank/index" : null}, {balance != null ? "ebpay/recharge/index" : null, "amount", balance}};
        for (String[] step : steps) {
            // A step whose path is null is skipped. This is how card and balance choose the later
            // steps.
            if (step[0] != null) {
                // The array needs four slots for uid and apikey plus the step's pairs without its
                // path (length - 1). For example, the register step of length 5 needs 8 slots.
                String[] pairs = new String[step.length + 3];
                System.arraycopy(new String[] {"uid", user.getString("id"), "apikey", user.getString("apikey")}, 0, pairs, 0, 4);
                System.arraycopy(step, 1, pairs, 4, step.length - 1);
                // Each step answers with a requestNo, which is confirmed on the escrow page. The
                // confirm is posted plain, not Base64.
                String no = json(post(step[0], true, pairs)).getJSONObject("data").getString("requestNo");
                post("h5/confirm", false, "requestNo", no, "bank_code", "CCB_D_B2C", "card_no", "6227001234567890", "mobile", mobile);
            }
        }
        return mobile;
    }

    /** The JSON the server answered; an empty object for a reply that is not JSON (the escrow page's). */
    public static JSONObject json(HttpURLConnection c) throws Exception {
        // An error status makes getInputStream throw, so a failed call fails the test.
        try (InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Only a reply starting with "{" is parsed. Anything else gives an empty object.
            return reply.startsWith("{") ? new JSONObject(reply) : new JSONObject();
        }
    }

    /** Posts a form to the api host and returns the connection; values Base64-encoded as the app sends them, or plain. */
    public static HttpURLConnection post(String path, boolean encode, String... pairs) throws IOException {
        server.FinanceServer.start();
        StringBuilder body = new StringBuilder();
        // Names and values alternate. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // The value is Base64 of its UTF-8 bytes, then URL-encoded because Base64 may contain
            // +, / and =. For example, "1" becomes MQ== and then MQ%3D%3D.
            String v = encode ? Base64.getEncoder().encodeToString(pairs[i + 1].getBytes(StandardCharsets.UTF_8)) : pairs[i + 1];
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.p2p-finance.example/2_4_0/" + path).openConnection();
        // Redirects are not followed, so the caller sees the reply exactly as sent.
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Forces the request out before returning. The reply body is left for the caller to read.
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
        // The condition is checked at least once after idling, even when ms is 0 or less.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The sleep gives loopj's threads time to post their replies.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        // A last check after the deadline catches a condition that came true during the final
        // sleep.
        return done.getAsBoolean();
    }

    /** Waits until the activity starts a screen of that type and returns its intent, passing over others; null when none comes in 20 s. */
    public static Intent next(Activity from, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            // Started intents are taken in order until one matches. Those that do not match are
            // consumed and lost.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                // isAssignableFrom also accepts subclasses of type.
                found[0] = type.isAssignableFrom(screen(i)) ? i : null;
            }
            return found[0] != null;
        }, 20000);
        return found[0];
    }

    /** Waits until the activity starts a screen of that type, and starts it as the system does. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = next(from, type);
        assertNotNull(from.getClass().getSimpleName() + " started no " + type.getSimpleName(), next);
        return type.cast(Robolectric.buildActivity(screen(next), next).setup().get());
    }

    /** The screen class an intent starts. */
    public static Class<? extends Activity> screen(Intent intent) {
        try {
            // Works only for explicit intents. An intent without a component throws
            // NullPointerException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the activity started no screen by the time the app is settled. */
    public static boolean startsNone(Activity from) {
        // Settles first, so a screen started by a late reply is seen.
        settle();
        // Only the next started intent is checked, and reading it consumes it.
        return shadowOf(from).getNextStartedActivity() == null;
    }

    /** The texts a user sees on the screen, one per line. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view hides all its descendants too, because the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add no line. Lines follow a depth-first walk of the view tree.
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
        // Both sizes are at least 1, because createBitmap rejects a zero width or height before
        // the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream below
        // throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
