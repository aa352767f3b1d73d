/*
 * Opens the notice screen when the notice view is tapped, passing the notice object held by the
 * fragment that the given list handler wraps.
 */
package com.android.liduoduo.fragment;

import android.content.Intent;
import android.view.View;

import com.android.liduoduo.activity.NoticeActivity;

class NoticeClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(handler.fragment.getActivity(), NoticeActivity.class);
        // The notice goes under the "msg" key, so the notice activity must read that key. It is
        // whatever the last successful list load parsed, and may be null.
        intent.putExtra("msg", handler.fragment.notice);
        handler.fragment.getActivity().startActivity(intent);
    }

    NoticeClickListener(ProductListHandler handler) {
        super();
        this.handler = handler;
    }

    final ProductListHandler handler;
}
