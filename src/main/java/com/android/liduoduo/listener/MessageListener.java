/*
 * Lets a host learn which message was chosen and set its title text.
 */
package com.android.liduoduo.listener;

import com.android.liduoduo.model.MessageModel;

public interface MessageListener {
	
	void onMessageSelected(MessageModel message);
	void setTitleText(String content);
}
