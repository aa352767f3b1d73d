/*
 * Keeps app-wide static registries of open activities grouped by screen role, plus one of open
 * dialogs, so code anywhere can close a whole group at once. Other code adds entries to these
 * lists. Each finish method finishes every activity in its list and dismissDialogs dismisses every
 * dialog. Each method then empties its list, so a later call finds nothing to close.
 */
package com.android.liduoduo.activitystack;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    /**
     * Raw lists shared across the process. Entries are cast when closed, so a non-Activity in an
     * activity list, or a non-Dialog in dialogs, throws ClassCastException and skips that list's
     * clear().
     */
    public static final List dialogs = new ArrayList();
    public static final List mainActivities = new ArrayList();
    public static final List flowActivities = new ArrayList();
    public static final List pendingActivities = new ArrayList();
    public static final List detailActivities = new ArrayList();
	public static final List tabActivities = new ArrayList();
    public static final List splashActivities = new ArrayList();

    /**
     * Finishes every activity held in pendingActivities, then empties the list. An empty list does
     * nothing.
     */
    public static void finishPendingActivities() {
        Activity activity;
        // The for loop's update clause finishes the activity that its body just took from the
        // iterator. Entries therefore close in list order, with one finish call each, and the same
        // shape repeats in the methods below.
        if (!pendingActivities.isEmpty())
            for (Iterator iterator = pendingActivities.iterator(); iterator.hasNext(); activity.finish())
                activity = (Activity) iterator.next();

        pendingActivities.clear();
    }

    public static void finishSplashActivities() {
        Activity activity;
        if (!splashActivities.isEmpty())
            for (Iterator iterator = splashActivities.iterator(); iterator.hasNext(); activity.finish())
                activity = (Activity) iterator.next();

        splashActivities.clear();
    }

    public static void finishTabActivities() {
        Activity activity;
        if (!tabActivities.isEmpty())
            for (Iterator iterator = tabActivities.iterator(); iterator.hasNext(); activity.finish())
                activity = (Activity) iterator.next();

        tabActivities.clear();
    }
	
	 public static void finishDetailActivities() {
	        Activity activity;
	        if (!detailActivities.isEmpty())
	            for (Iterator iterator = detailActivities.iterator(); iterator.hasNext(); activity.finish())
	                activity = (Activity) iterator.next();

	        detailActivities.clear();
	    }

    public static void finishMainActivities() {
        Activity activity;
        if (!mainActivities.isEmpty())
            for (Iterator iterator = mainActivities.iterator(); iterator.hasNext(); activity.finish())
                activity = (Activity) iterator.next();

        mainActivities.clear();
    }

    public static void finishFlowActivities() {
        Activity activity;
        if (!flowActivities.isEmpty())
            for (Iterator iterator = flowActivities.iterator(); iterator.hasNext(); activity.finish())
                activity = (Activity) iterator.next();

        flowActivities.clear();
    }

    public static void dismissDialogs() {
        Dialog dialog;
        if (!dialogs.isEmpty())
            for (Iterator iterator = dialogs.iterator(); iterator.hasNext(); dialog.dismiss())
                dialog = (Dialog) iterator.next();

        dialogs.clear();
    }

}
