/*
 * Reads a MoreMsg parcel from the arguments in onCreate, finds the three text views in
 * onCreateView and copies the message into them in onActivityCreated.
 */
package com.android.liduoduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.MoreMsg;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the title, time and description of the message passed in its arguments as "message".
 */
public class MoreMsgDetailFragment extends LddBaseFragment {
	private MoreMsg message;
	private View rootView;

	private TextView titleText;
	private TextView timeText;
	private TextView descriptionText;
	
	private void bindMessage(){
		// Without a message, the views keep their layout text. A null time is replaced by the
		// current local time, so the shown time is when the screen opened, not when the message
		// was sent.
		if (null!=message) {
			titleText.setText(message.getTitle());
			timeText.setText(null==message.getTime()?currentTimeText():message.getTime());
			descriptionText.setText(message.getDesciption());
		}
	}
	
	/**
	 * Formats the current time in the device's default time zone with a new SimpleDateFormat on
	 * each call. The pattern's trailing spaces become part of the shown text.
	 */
	private String currentTimeText() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     "); // 设置时间显示格式
		return sdf.format(new Date(System.currentTimeMillis())); // 当前时间
	}
	
	private void initViews(){
		titleText=(TextView)rootView.findViewById(R.id.more_msg_detail_title);
		timeText=(TextView)rootView.findViewById(R.id.more_msg_detail_time);
		descriptionText=(TextView)rootView.findViewById(R.id.more_msg_detail_description);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.fragment_more_msg_detail, container,false);
		initViews();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, or no "message" entry, message stays null and bindMessage does
		// nothing.
		if (getArguments() != null) {
			message = getArguments().getParcelable("message");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding waits for onActivityCreated so the views from onCreateView exist.
		bindMessage();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
