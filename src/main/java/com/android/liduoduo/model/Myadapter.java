/*
 * Binds a list of MyLicaiList_new_Item objects to rows of the my_licai_new_item layout, reusing
 * rows through a ViewHolder kept in each row's tag. The tab value picks the income label, the
 * income field and which date is shown. Tab 0 uses collectinterest and end_time, 1 uses earnings
 * and create_time, and any other value uses earnings and end_time. Binding runs inside a try block
 * that logs and swallows exceptions, so a bad item yields a partly filled row rather than a crash.
 */
package com.android.liduoduo.model;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.util.TextHighlighter;

import java.util.List;

public class Myadapter extends BaseAdapter{
	private Context context; 
	/**
	 * Raw list; getView casts each element to MyLicaiList_new_Item outside the try block, so any
	 * other element type throws ClassCastException to the caller.
	 */
	private List mlist;
	// selects which labels and dates each row shows
	int tab;
	RelativeLayout.LayoutParams  progressLp;
	LayoutInflater inflater;
	public Myadapter(Context context, List list, int tab ) {
		super();
		this.context = context;
		this.mlist = list;
		this.tab = tab;
		inflater = LayoutInflater.from(context);

		int pixelSize = context.getResources().getDimensionPixelSize(
				R.dimen.ldd_padding_100);  
		progressLp = new RelativeLayout.LayoutParams(pixelSize,pixelSize);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MyLicaiList_new_Item item = (MyLicaiList_new_Item) mlist.get(position);
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in the holder; recycled rows
		// skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.my_licai_new_item, null);
			convertView.setTag(holder);
			holder.itemNameTv = (TextView) convertView.findViewById(R.id.my_licai_new_projectname);
			holder.itemTouzijineTv = (TextView) convertView.findViewById(R.id.my_licai_new_touzijine);
			holder.itemYuqishouyiTv = (TextView) convertView.findViewById(R.id.my_licai_new_shouyizijin);
			holder.itemshouyitx = (TextView) convertView.findViewById(R.id.my_licai_new_shouyi);
			holder.biaoxian = (TextView) convertView.findViewById(R.id.my_licai_new_biaoxian);
			holder.itemDateTv = (TextView) convertView.findViewById(R.id.my_licai_new_time);
			holder.item_riqi = (TextView) convertView.findViewById(R.id.my_licai_new_riqi);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}try{ 
			holder.itemNameTv.setText(item.name);
			// Month "0" means the term is counted in days: cycle "30" shows "30天"; otherwise month
			// "6" shows "6个月".
			if ("0".equals(item.month)) {
				holder.biaoxian .setText(item.cycle + "天");
			} else {
				holder.biaoxian .setText(item.month + "个月");
			}

			holder.itemTouzijineTv.setText(TextHighlighter.formatTwoDecimals(item.price) + "元");

			if (tab == 0) {
				holder.itemshouyitx.setText("待收收益");
				holder.item_riqi.setText("本金结清日");
				// Both Java null and the literal text "null" count as absent, and earnings is
				// shown instead.
				if(item.collectinterest == null || item.collectinterest.equals("null") ){
					holder.itemYuqishouyiTv.setText(TextHighlighter.formatTwoDecimals(item.earnings)+ "元");
				}else{
					holder.itemYuqishouyiTv.setText(TextHighlighter.formatTwoDecimals(item.collectinterest)+ "元");
				}
				// A missing or "null" end_time is replaced with create_time on the item itself, so the
				// change persists for later binds.
				if(item.end_time == null || item.end_time.equals("null")){
					item.end_time=item.create_time;
				}
				holder.itemDateTv.setText(getNeedDate(item.end_time ));
			} else if (tab == 1) {
				// This branch leaves item_riqi untouched, so it keeps the layout's text or
				// whatever a previous bind of a recycled row set.
				holder.itemshouyitx.setText("预计收益");
				holder.itemYuqishouyiTv.setText(TextHighlighter.formatTwoDecimals(item.earnings)+ "元");
				holder.itemDateTv.setText(getNeedDate(item.create_time));

			} else {
				// Any tab other than 0 and 1 lands here, showing earnings as income and the end
				// date, with the same create_time fallback as tab 0.
				holder.itemshouyitx.setText("收益");
				holder.item_riqi.setText("结清日");
				holder.itemYuqishouyiTv.setText(TextHighlighter.formatTwoDecimals(item.earnings)+ "元");
				if(item.end_time == null || item.end_time.equals("null")){
					item.end_time=item.create_time;
				}
				holder.itemDateTv.setText(getNeedDate(item.end_time ));

			}

		} catch (Exception e) {
			// Catches everything, including a NullPointerException from a null field, and returns
			// the row as far as it was bound.
			Log.v("1234","eee:"+ e);
		}
		return convertView;
	}
	/**
	 * Keeps the text before the first space and turns dashes into dots, so "YYYY-MM-DD hh:mm:ss"
	 * becomes "YYYY.MM.DD". A null date throws inside the try and is returned as null.
	 */
	private String  getNeedDate(String date){
		try {
			return  date.split(" ")[0].replace("-", ".");
		} catch (Exception e) {
			return date;
		}
	}

}
