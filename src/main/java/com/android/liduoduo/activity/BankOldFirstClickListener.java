/*
 * Click listener bound to an LddBangdingyinhangkaOldActivity; its onClick body is empty, so the
 * clicks it receives have no effect.
 */
package com.android.liduoduo.activity;

import android.view.View;

class BankOldFirstClickListener implements View.OnClickListener {

    BankOldFirstClickListener(LddBangdingyinhangkaOldActivity activity) {
        this.activity = activity; 
    }

    final LddBangdingyinhangkaOldActivity activity;
	
	@Override
	public void onClick(View v) {
	}

}
