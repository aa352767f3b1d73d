/*
 * Caches the three text views of one tender row so TenderAdapter can reuse them through the row's
 * tag.
 */
package com.android.liduoduo.activity;

import android.widget.TextView;

/**@todo 投资详情条目holder*/
class TenderViewHolder {
    TextView mobileText;
    TextView timeText;
    TextView moneyText;
    final TenderSituationActivity activity;

    TenderViewHolder(TenderSituationActivity tendersituationactivity) {
        super();
        activity = tendersituationactivity;
    }
}
