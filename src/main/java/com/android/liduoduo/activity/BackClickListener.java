/*
 * Click listener that calls Chooseyouhui.getInstance() and then asks the host LddBaseActivity to
 * goBack, whichever view was clicked.
 */
package com.android.liduoduo.activity;

import android.view.View;

import com.android.liduoduo.model.Chooseyouhui;

class BackClickListener implements View.OnClickListener {
	

	
	 BackClickListener(LddBaseActivity activity) {
        this.activity = activity; 
    }

    final LddBaseActivity activity;
	
	@Override
	public void onClick(View v) {
		Chooseyouhui.getInstance();
		activity.goBack();
		
	}

}
