/*
 * Shows the message-center list. onCreate takes the host activity as MessageListener when none was
 * passed in. onActivityCreated requests the first page from LiduoduoApi with MessageListCallback,
 * onResume sets the host's title, and a tapped row is handed to the listener as a MessageModel.
 */
package com.android.liduoduo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.liduoduo.R;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.listener.MessageListener;
import com.android.liduoduo.model.MessageModel;
import com.android.liduoduo.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MoreMsgListFragment extends LddBaseFragment implements AdapterView.OnItemClickListener{
	MoreMsgListAdapter adapter;
	View listRootView;
	ListView listView;
	private MessageListener listener;
	
	 /**
	  * Request parameters, sent as strings: page 1 with 10 items, plus fixed category and type
	  * values. Nothing here changes page, so only the first page is requested.
	  */
	 private int page=1;
	 private int pageSize=10;
	 private String categoryId="19781";
	 private String messageType="1";
	
	String logTag="MoreMsgListFragment";
	
	List messages=new ArrayList();
	
	/** The system recreates the fragment with this constructor; onCreate then takes the host as listener. */
	public MoreMsgListFragment(){
	}

	public MoreMsgListFragment(MessageListener listener){
		this.listener=listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error(logTag, "enter onCreateView");
		listRootView=inflater.inflate(R.layout.fragment_list, container,false);
		Logger.error(logTag, "after rootview ");
		listView=(ListView)listRootView.findViewById(R.id.more_msg_list);
		listView.setOnItemClickListener(this);
		Logger.error(logTag, "after listView ");
		return listRootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.error(logTag, "enter onCreate()");
		if (listener == null) {
			// Throws ClassCastException if the host activity does not implement MessageListener.
			listener = (MessageListener) getActivity();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error(logTag, "enter onActivityCreated");
		// The request starts in onActivityCreated, after the ListView exists, so the callback can fill it.
		LiduoduoApi.getInstance(getActivity()).getMessageList(categoryId,messageType, 
				page+"",pageSize+"", new MessageListCallback(this, getActivity()));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Set again on every resume, so the host's title returns to the message-center text
		// whenever this fragment resumes.
		listener.setTitleText(getString(R.string.home_more_msg_center_str));
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Each list item must be a MessageModel, or this cast throws.
		MessageModel model=(MessageModel)listView.getItemAtPosition(position);
		String tip=getActivity().getResources().getString(R.string.home_more_msg_detail_str);
		listener.onMessageSelected(model);
	}
	
	

}
