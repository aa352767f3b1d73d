/*
 * Click listener that passes every click to the host LddChongzhiActivity's submitRecharge,
 * whichever view was clicked.
 */
package com.android.liduoduo.activity;

import android.view.View;

class ChongzhiClickListener implements View.OnClickListener {

    ChongzhiClickListener(LddChongzhiActivity activity) { 
        this.activity = activity;
    }

    final LddChongzhiActivity activity;
	
	@Override
	public void onClick(View view) {
		activity.submitRecharge();
	}

}
