/*
 * Dialog button listener that quits the app. It reports the process kill to the analytics agent
 * and moves the task to the background. It then finishes the tab, pending, flow and main activity
 * groups in ActivityStack, kills the process and exits the VM.
 */
package com.android.liduoduo.activity;

import android.content.DialogInterface;

import com.android.liduoduo.activitystack.ActivityStack;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    ExitDialogClickListener(LddBaseActivity activity) {
        this.activity = activity; 
    }

    final LddBaseActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		com.stats.agent.Analytics.onKillProcess(activity.getContext());
		activity.moveTaskToBack(true);
		ActivityStack.finishTabActivities();
		ActivityStack.finishPendingActivities();
		ActivityStack.finishFlowActivities();
		ActivityStack.finishMainActivities();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
