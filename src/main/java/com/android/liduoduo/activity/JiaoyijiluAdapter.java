/*
 * List adapter that shows MyJiaoyijiluActivity's dataList as rows of time, type, amount and
 * status. It reads the activity's list directly, so that list must be changed before
 * notifyDataSetChanged is called. Rows are recycled through a JiaoyijiluViewHolder stored in each
 * view's tag.
 */
package com.android.liduoduo.activity;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.model.JiaoyijiluItem;
import com.android.liduoduo.util.TextHighlighter;

class JiaoyijiluAdapter extends BaseAdapter {
	final MyJiaoyijiluActivity activity;
	LayoutInflater inflater;

	public JiaoyijiluAdapter(MyJiaoyijiluActivity jiaoyijiluActivity) {
		super();
		this.activity = jiaoyijiluActivity;
		inflater = LayoutInflater.from(jiaoyijiluActivity
				.getContext());
	}

	@Override
	public int getCount() {
		return activity.dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row position doubles as the id, so ids do not stay with an item when the list
		// changes.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		JiaoyijiluViewHolder jiaoyijiluviewholder;
		// A row is inflated and its four TextViews looked up only when no recycled view is
		// offered; otherwise the holder saved in the tag is reused and findViewById is skipped.
		if (view == null) {
			view = inflater.inflate(R.layout.my_jiaoyijilu_item,
					null);
			jiaoyijiluviewholder = new JiaoyijiluViewHolder(this);
			jiaoyijiluviewholder.timeView = (TextView) view
					.findViewById(R.id.item_time);
			jiaoyijiluviewholder.typeView = (TextView) view
					.findViewById(R.id.item_type_tv);
			jiaoyijiluviewholder.amountView = (TextView) view
					.findViewById(R.id.item_type_jine);
			jiaoyijiluviewholder.statusView = (TextView) view
					.findViewById(R.id.item_type_status);
			view.setTag(jiaoyijiluviewholder);
		} else {
			jiaoyijiluviewholder = (JiaoyijiluViewHolder) view.getTag();
		}
		// White is set on every bind so a reused row keeps no old background.
		view.setBackgroundColor(Color.WHITE);
		JiaoyijiluItem jiaoyijiluitem = (JiaoyijiluItem) activity.dataList
				.get(i);
		jiaoyijiluviewholder.timeView
				.setText(jiaoyijiluitem.create_time);
		jiaoyijiluviewholder.typeView
				.setText(jiaoyijiluitem.type_comment);
		// The money value goes through TextHighlighter.formatTwoDecimals, is inserted into the
		// jine_font_str resource pattern, and the result is parsed as HTML so markup in the
		// pattern styles the amount.
		jiaoyijiluviewholder.amountView
				.setText(Html.fromHtml(String.format(activity
						.getResources()
						.getString(R.string.jine_font_str),
						new Object[] { TextHighlighter
								.formatTwoDecimals(jiaoyijiluitem.money) })));
		jiaoyijiluviewholder.statusView
				.setText(jiaoyijiluitem.comment);
		return view;
	}
}
