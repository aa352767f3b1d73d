/*
 * Caches one investment row's views for TouziAdapter, including the date line and progress circle,
 * and keeps the bank id of the item last bound to the row.
 */
package com.android.liduoduo.activity;

import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.widgets.CircleView;

class TouziViewHolder {
    private String bankId;
    final TouziAdapter adapter;
    View dateLine;
    TextView dateView;
    TextView nameView;
    TextView rateView;
    TextView amountView;
    TextView termView;
    TextView earningsView;
    TextView progressText;
    CircleView progressView;
    
    /**
     * Called by TouziAdapter on every bind, so the value follows the row's current item.
     */
    public void setBankId(String mBankId) {
        this.bankId = mBankId;
    }
    
    TouziViewHolder(TouziAdapter touziadapter){
        adapter = touziadapter;
    }
}
