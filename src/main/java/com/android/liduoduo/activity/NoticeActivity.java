/*
 * Displays one announcement, passed as a Product_new_notice under the "msg" extra: its title, body
 * text and creation time. initActionBar sets up the bar and reads the notice, and showNotice then
 * fills the three views and adjusts the title row.
 */
package com.android.liduoduo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.Product_new_notice;
import com.android.liduoduo.util.DebugToast;

// 公告
public class NoticeActivity extends LddBaseActivity {
	private TextView titleView;
	private TextView msgView;
	private TextView timeView;
	private Product_new_notice notice;
	
	String tag = "MyJiaoyijiluActivity";
	
	private int pageNumber = 1;
	private int pageCounter = 1;
	
	private OnClickListener clickListener = new NoticeNavListener(this);
	
	private void showNotice() {
		titleView = (TextView)findViewById(R.id.notice_title);
		msgView = (TextView)findViewById(R.id.notice_msg);
		timeView = (TextView)findViewById(R.id.notice_cretetime);
		// notice is set in initActionBar, so showNotice must run after it; a missing "msg"
		// extra gives a null notice here.
		titleView.setText(notice.title);
		msgView.setText(notice.comment);
		timeView.setText(notice.create_time);
		
		RelativeLayout rltitle = (RelativeLayout)findViewById(R.id.notice_rltitle);
		
		// During onCreate the first layout pass has not run yet, so getHeight reports 0 here.
		DebugToast.logVerbose("length", notice.title.length()+"||"+rltitle.getHeight());
		
		// Titles longer than 20 characters get a title row with wrap-content height so that the
		// text has room; e.g. a 25-character title takes this branch, while a 20-character one
		// does not.
		if (notice.title.length() > 20) {
			rltitle.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));	
		}
		
	}
	
	private void initListeners() {
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText("公告");
		// The notice is read here rather than in onCreate, so initActionBar must run before
		// showNotice.
		notice = (Product_new_notice)getIntent().getSerializableExtra("msg");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_detail);
		initActionBar();
		showNotice();	
		initListeners();
	}
}
