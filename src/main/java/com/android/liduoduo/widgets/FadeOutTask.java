/*
 * Waits on a background thread, then fades out a CircleFlowIndicator. doInBackground sleeps 1 ms
 * per step and stops once the step count equals the indicator's animationMode. onPostExecute then
 * loads the platform fade-out animation, attaches the indicator's listener and starts it on the
 * main thread. reset pushes the fade back by restarting the count.
 */
package com.android.liduoduo.widgets;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

import java.util.concurrent.atomic.AtomicInteger;

class FadeOutTask extends AsyncTask<Void, Void, Void> {
    // Counted by the background loop and reset from the main thread.
    private final AtomicInteger elapsed = new AtomicInteger();
    final CircleFlowIndicator indicator;
    boolean running;

    FadeOutTask(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        this.running = true;
        this.elapsed.set(0);
    }

    protected Void doInBackground(Void... params) {
        while (this.running) {
            try {
                Thread.sleep(1);
                // Uses an equality check. A reset() from the main thread starts the count over from 0.
                if (this.elapsed.incrementAndGet() == this.indicator.animationMode) {
                    this.running = false;
                }
            } catch (InterruptedException e) {
                // An interrupt only prints the trace; the loop keeps counting.
                e.printStackTrace();
            }
        }
        return null;
    }

    public void reset() {
        this.elapsed.set(0);
    }

    protected void onPostExecute(Void result) {
        this.indicator.fadeAnimation = AnimationUtils.loadAnimation(this.indicator.getContext(), android.R.anim.fade_out);
        this.indicator.fadeAnimation.setAnimationListener(this.indicator.animationListener);
        this.indicator.startAnimation(this.indicator.fadeAnimation);
    }
}
