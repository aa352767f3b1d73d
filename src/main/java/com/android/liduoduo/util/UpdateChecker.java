/*
 * Asks the server for version info; UpdateResponseHandler parses the reply and calls
 * showUpdateDialog. That method compares the server version with the installed apk_version_name
 * and offers an update if the server's is newer. manualCheck lets a check ignore the once-a-day
 * limit and report when no update exists.
 */
package com.android.liduoduo.util;

import android.content.Context;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.UpdateModel;
import com.android.liduoduo.widgets.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateChecker {
	public static void checkUpdate(Context context,
			boolean manualCheck) {
		LiduoduoApi.getInstance(context).getVersionInfo(
				new UpdateResponseHandler(context, context,
						manualCheck));
	}
	
	/**
	 * Versions are compared part by part as integers, a missing part counting 0, so "1.3" outranks
	 * "1.2.10".
	 */
	static void showUpdateDialog(final Context context, UpdateModel model, boolean manualCheck) {
		// A non-numeric part such as "2b" makes parseInt throw; the caller's catch then drops the
		// reply with no dialog.
		String[] apk_version_code = context.getResources().getString(R.string.apk_version_name).split("\\.");
		String[] app_version_code = model.version.split("\\.");
		int compare = 0;
		for (int i = 0; compare == 0 && i < Math.max(apk_version_code.length, app_version_code.length); i++) {
			compare = Integer.compare(i < apk_version_code.length ? Integer.parseInt(apk_version_code[i]) : 0,
					i < app_version_code.length ? Integer.parseInt(app_version_code[i]) : 0);
		}
		// Negative means the installed version is lower.
		if (compare < 0) {
			boolean forceExit;
			if (model.isforce.equals("1")) {
				forceExit = true;
			} else {
				forceExit = false;
			}
			// Automatic checks show an optional update at most once a day; today's date is stored
			// before the dialog appears.
			if (!forceExit) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String dataStr = dateFormat.format(new Date(System.currentTimeMillis()));
				if (UserPrefs.getInstance(context).getUpdate().equals(dataStr) && !manualCheck) {
					return;
				}
				UserPrefs.getInstance(context).setUpdate(dataStr);
			}
			
            MessageDialog dialog = new MessageDialog(context, "发现新版本", model.var, forceExit ? "退出" : "取消", "更新", false);
            dialog.show();
            dialog.setLeftClickListener(new UpdateDialogListener(forceExit, context, dialog));
            dialog.setRightClickListener(new UpdateButtonListener(context));
        } else {
            // An equal or older server version stays silent unless the check was manual.
            if (manualCheck) {
                DebugToast.showToast(context, "已是最新版本");
            }
        }
	}

}
