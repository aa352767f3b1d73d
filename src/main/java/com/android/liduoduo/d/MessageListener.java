package com.android.liduoduo.d;

import com.android.liduoduo.model.MessageModel;

/**
 * Two separate entry points: one for a parsed MessageModel, one for raw text content.
 */
public interface MessageListener {
	
	void onMessageReceived(MessageModel message);
	void onTextReceived(String content);
}
