package com.android.liduoduo.fragment;

/**
 * Fills the progress bar one step every 10 ms until it reaches currentProgress.
 */
class ProgressRunnable implements Runnable {
    final HomeFragment fragment;

    ProgressRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.progress < fragment.currentProgress) {
            fragment.progress++;
            fragment.progressBar.setProgress(fragment.progress);
            // Reposts itself only while progress is behind; once it catches up the loop ends, so
            // raising currentProgress later needs a fresh post.
            fragment.handler.postDelayed(this, 10);
        }
    }
}
