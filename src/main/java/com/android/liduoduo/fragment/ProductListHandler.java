package com.android.liduoduo.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.liduoduo.util.TextHighlighter;

/**
 * Message 2049 redraws the product list from productList, the new-user card from newProduct and
 * the notice bar from notice.
 */
class ProductListHandler extends Handler {
    final ProductLddListFragment fragment;

    ProductListHandler(ProductLddListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 2049) {
            return;
        }
        // cachedList was cleared for page 1 by the sender, so later pages are appended.
        if (fragment.productList != null) {
            // productList holds only the latest page; a null page adds nothing.
            fragment.cachedList.addAll(fragment.productList);
        }
        // Created on the first 2049, then only notified, so the list view keeps one adapter.
        if (fragment.productAdapter == null) {
            fragment.productAdapter = new ProductAdapter(fragment, fragment.getActivity());
            fragment.listView.setAdapter(fragment.productAdapter);
        } else {
            fragment.productAdapter.notifyDataSetChanged();
        }

        if (fragment.newProduct != null) {
            fragment.newShouRateText.setText(TextHighlighter.formatTwoDecimals(fragment.newProduct.rate) + "%");
            // An extra_rate of "0" means no bonus, so its view is hidden.
            if ("0".equals(fragment.newProduct.extra_rate)) {
                fragment.newShouExtraRateText.setVisibility(View.GONE);
            } else {
                fragment.newShouExtraRateText.setVisibility(View.VISIBLE);
                fragment.newShouExtraRateText.setText("+" + TextHighlighter.formatTwoDecimals(fragment.newProduct.extra_rate) + "%");
            }
            // cycle is shown as days: 30 shows as 30天.
            fragment.newShouTimeText.setText(fragment.newProduct.cycle + "天");
        }

        if (fragment.notice != null) {
            fragment.noticeLayout.setVisibility(View.VISIBLE);
            fragment.homeAdText.setText(fragment.notice.title);
            // A new listener is set on each redraw, replacing the last one.
            fragment.noticeLayout.setOnClickListener(new NoticeClickListener(this));
        } else {
            // A reply without a notice hides the bar again.
            fragment.noticeLayout.setVisibility(View.GONE);
        }
    }
}
