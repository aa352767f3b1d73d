/*
 * Caches the name, time and points text views of one history row for reuse by JifenHistoryAdapter.
 */
package com.android.liduoduo.activity;

import android.widget.TextView;

class JifenHistoryViewHolder {
    TextView nameView;
    TextView timeView;
    TextView scoreView;
    
    final JifenHistoryAdapter adapter;
    
    JifenHistoryViewHolder(JifenHistoryAdapter jifenhistoryadapter){
        adapter = jifenhistoryadapter;
    }
}
