/*
 * Builds the more tab: rows that open the message, help, share, feedback and about screens, run an
 * update check, offer a phone number in a dialog and copy a string resource to the clipboard, plus
 * a logout button. Every row and the logout button route to this fragment's onClick by view id.
 * Login state comes from UserPrefs.hasId(). It gates the feedback screen and sets whether the
 * logout button is enabled; initViews sets this once and onResume checks again on each resume.
 * Analytics events are logged for page views and for the feedback, phone and clipboard rows.
 */
package com.android.liduoduo.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.liduoduo.R;
import com.android.liduoduo.activity.LddMoreHelperActivity;
import com.android.liduoduo.activity.MoreAboutUsActivity;
import com.android.liduoduo.activity.MoreFeedBackActivity;
import com.android.liduoduo.activity.MoreMessageActivity;
import com.android.liduoduo.activity.ShareActivity;
import com.android.liduoduo.listener.ActivityListener;
import com.android.liduoduo.util.DebugToast;
import com.android.liduoduo.util.UpdateChecker;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.MessageDialog;

public class MoreFragment extends LddBaseFragment implements View.OnClickListener, ActivityListener{
	
	private ViewFlipper viewFlipper;
	private RelativeLayout wechatLayout;
	View rootView;
	RelativeLayout messageLayout;
	RelativeLayout helperLayout;
	RelativeLayout shareLayout;
	RelativeLayout feedbackLayout;
	RelativeLayout aboutLayout;
	RelativeLayout updateLayout;
	RelativeLayout kefuLayout;
	Button exitButton;
	TextView versionText;
	
	String logTag="MoreFragment";
	ActivityListener listener;
	
	/** The system recreates the fragment with this constructor. */
	public MoreFragment(){
	}

	/**
	 * listener is held only from this call.
	 */
	public MoreFragment(ActivityListener listener){
		this.listener=listener;
	}
	
	/**
	 * Reads versionName for this app's own package. Returns null when the lookup throws
	 * NameNotFoundException, after printing the trace.
	 */
	private String getVersionName() {
		PackageInfo packInfo = null;
		String version = null;
		try {
			packInfo = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * Looks up each row and registers this fragment as its click listener, then sets versionText
	 * to "v" plus the version name. Must run after rootView is inflated.
	 */
	private void initViews(){
		messageLayout=(RelativeLayout)rootView.findViewById(R.id.more_message_center_lay);
		messageLayout.setOnClickListener(this);
		
		wechatLayout=(RelativeLayout)rootView.findViewById(R.id.more_guanfangweixin_center_lay);
		wechatLayout.setOnClickListener(this);
		
		helperLayout=(RelativeLayout)rootView.findViewById(R.id.more_helper_center_lay);
		helperLayout.setOnClickListener(this);
		
		shareLayout=(RelativeLayout)rootView.findViewById(R.id.more_share_center_lay);
		shareLayout.setOnClickListener(this);
		
		feedbackLayout=(RelativeLayout)rootView.findViewById(R.id.more_feedback_feedback_lay);
		feedbackLayout.setOnClickListener(this);
		
		aboutLayout=(RelativeLayout)rootView.findViewById(R.id.more_about_center_lay);
		aboutLayout.setOnClickListener(this);
		
		updateLayout=(RelativeLayout)rootView.findViewById(R.id.more_update_center_lay);
		updateLayout.setOnClickListener(this);
		
		kefuLayout=(RelativeLayout)rootView.findViewById(R.id.more_kefuphone_center_lay);
		kefuLayout.setOnClickListener(this);
		
		viewFlipper = (ViewFlipper)rootView.findViewById(R.id.more_vff);
		exitButton=(Button)rootView.findViewById(R.id.more_main_exitlog_btn);
		exitButton.setOnClickListener(this);
		
		versionText=(TextView)rootView.findViewById(R.id.more_update_center_version_txt);
		versionText.setText("v"+getVersionName());
		
		// The logout button is disabled when no user id is stored; onResume repeats the check on
		// every resume.
		if (!UserPrefs.getInstance(getActivity()).hasId()) {
			exitButton.setEnabled(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With null as the parent, the layout root's layout_ attributes have no container to be
		// applied against.
		rootView=inflater.inflate(R.layout.fragment_more, null);
		initViews();
		return rootView;
	}

	public void onResume() {
		super.onResume();
		// Logged on every resume, not only on the first display.
		com.stats.agent.Analytics.onEvent(getActivity(), "MorePV");

		// A user who logged in since the button was disabled gets it back.
		if (UserPrefs.getInstance(getActivity()).hasId()) {
			// Also resets the label to "退出登录" (log out) each time a user id is stored.
			exitButton.setEnabled(true);
			exitButton.setText("退出登录");
		} else {
			exitButton.setEnabled(false);
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_message_center_lay:
			Intent messageIntent=new Intent(getActivity(),MoreMessageActivity.class);
			startActivity(messageIntent);
			break;
		case R.id.more_helper_center_lay:
			Intent helperIntent=new Intent(getActivity(),LddMoreHelperActivity.class);
			startActivity(helperIntent);
			break;
		case R.id.more_share_center_lay:
			Intent shareIntent=new Intent(getActivity(),ShareActivity.class);
			startActivity(shareIntent);
			break;
		case R.id.more_feedback_feedback_lay:
		com.stats.agent.Analytics.onEvent(getActivity(), "MOREclickyijian");
			// Feedback needs a stored user id. Without one, only a toast asking the user to log in
			// is shown, while the click is still counted.
			if (UserPrefs.getInstance(getActivity()).hasId()) {
				Intent feedBackIntent=new Intent(getActivity(),MoreFeedBackActivity.class);
				startActivity(feedBackIntent);
			}
			else
			{
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
			}
			
			break;
		case R.id.more_about_center_lay:
			Intent aboutIntent=new Intent(getActivity(),MoreAboutUsActivity.class);
			startActivity(aboutIntent);
			break;

		case R.id.more_update_center_lay:
			UpdateChecker.checkUpdate(getActivity(),true);
			break;
		case R.id.more_kefuphone_center_lay:
			com.stats.agent.Analytics.onEvent(getActivity(), "MOREclickkefu");
			// The dialog shows the phone string with a left "取消" (cancel) button and a right "拨打"
			// (dial) button. The listeners are attached after show(), and each one gets this
			// fragment and the dialog.
			final MessageDialog dialog = new MessageDialog(getActivity(), getResources()
					.getString(R.string.home_more_kefuphone_phone_str), "",
					"取消", "拨打", false);

			dialog.show();
			dialog.setLeftClickListener(new DialogCancelListener(this,dialog));
			dialog.setRightClickListener(new DialogConfirmListener(this,dialog));
			break;
		case R.id.more_guanfangweixin_center_lay:
			com.stats.agent.Analytics.onEvent(getActivity(), "MOREclickweixin");
			DebugToast.showToast(getActivity(), "复制成功");
			// Copies the text of home_more_guanfangweixin_str to the system clipboard through
			// ClipboardManager.setText.
			ClipboardManager cmb = (ClipboardManager) getActivity()
					.getSystemService(Context.CLIPBOARD_SERVICE);
			CharSequence text = getActivity().getResources()
					.getText(R.string.home_more_guanfangweixin_str);
			cmb.setText(text);
			break;
		default:
			break;
		}
	}

}
