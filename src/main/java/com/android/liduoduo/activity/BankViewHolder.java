/*
 * Caches the bank-name TextView of one list row, along with its owning adapter.
 */
package com.android.liduoduo.activity;

import android.widget.TextView;

class BankViewHolder {
    TextView nameView;
    final BankListAdapter adapter;

    BankViewHolder(BankListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
