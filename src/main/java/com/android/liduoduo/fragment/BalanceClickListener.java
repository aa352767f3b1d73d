/*
 * Click handler for MyFragment's balance area; each click starts MyZhanghuyuEActivity from the
 * fragment's activity with no extras.
 */
package com.android.liduoduo.fragment;

import android.content.Intent;
import android.view.View;

import com.android.liduoduo.activity.MyZhanghuyuEActivity;

/**
 * Opens the balance screen.
 */
class BalanceClickListener implements View.OnClickListener {
    final MyFragment fragment;

    BalanceClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyZhanghuyuEActivity.class));
    }
}
