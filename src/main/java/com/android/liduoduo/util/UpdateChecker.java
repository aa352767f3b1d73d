package com.android.liduoduo.util;

import android.content.Context;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.model.UpdateModel;
import com.android.liduoduo.widgets.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateChecker {
	public static void checkUpdate(Context activity,
			boolean manualCheck) {
		Context context = activity;
		LiduoduoApi.getInstance(context).getVersionInfo(
				new UpdateResponseHandler(context, activity,
						manualCheck));
	}
	
	/**
	 * Versions are compared by stripping dots and parsing as integers, so "1.2.10" becomes 1210
	 * and outranks "1.3.0" at 130.
	 */
	static void showUpdateDialog(final Context context, UpdateModel model, boolean manualCheck) {
		int apk_version_code = Integer.parseInt(context.getResources().getString(R.string.apk_version_name).replace(".", ""));
		int app_version_code = Integer.parseInt(model.version.replace(".", ""));
		if (apk_version_code < app_version_code) {
			boolean forceExit;
			// A null isforce throws here; only "1" forces an update.
			if (model.isforce.equals("1")) {
				forceExit = true;
			} else {
				forceExit = false;
			}
			if (!forceExit) {
				// A non-forced update prompts at most once per calendar day unless the check is
				// manual; the day stamp is saved before the dialog is shown.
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
            // "Already the latest version" appears only on a manual check; automatic checks stay
            // silent.
            if (manualCheck) {
                DebugToast.showToast(context, "已是最新版本");
            }
        }
	}

}
