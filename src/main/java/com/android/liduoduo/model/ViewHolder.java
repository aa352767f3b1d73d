/*
 * Package-private holder of one row's views. Myadapter stores it as the row's tag and fills its
 * package-visible TextViews. It keeps a final reference to the adapter that created it, plus its
 * own string tag, separate from the View tag.
 */
package com.android.liduoduo.model;

import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.widgets.CircleView;

class ViewHolder {
	TextView itemNameTv;
	TextView itemTouzijineTv;
	TextView itemYuqishouyiTv;
	TextView itemshouyitx;
	TextView itemDateTv;
	TextView biaoxian;
private TextView	itemLilvTv;
	TextView item_riqi;
private TextView  	itemTouziqixianTv;
private TextView jinduTv;
	private View  	itemDateLine;
	private String mTag;
	CircleView circleView;
	final Myadapter adapter;
	ViewHolder(Myadapter adapter){
		this.adapter = adapter;
	}
	public String getTag() {
		return mTag;
	}
	public void setTag(String mTag) {
		this.mTag = mTag;
	}
	

}
