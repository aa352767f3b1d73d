/*
 * Opens a detail screen for a tapped row of LddMylicai_new, and tabIndex chooses which of three
 * lists the position indexes into. Tabs 0 and 2 pass the whole MyLicaiList_new_Item to
 * LicaiDetailActivity with biaoshi 0 or 2. Tab 1 passes only its product_id to
 * ProductDetailActivity. Each tab logs an analytics event first.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.liduoduo.model.MyLicaiList_new_Item;
import com.stats.agent.Analytics;

class ListItemClickListener implements AdapterView.OnItemClickListener
{
  final LddMylicai_new activity;

  ListItemClickListener(LddMylicai_new lddmylicai)
  {
    this.activity = lddmylicai;
  }

  public void onItemClick(AdapterView adapterview, View view, int position, long id)
  {
	    Intent intent;
		// position must be valid in the list that matches the current tab; a tabIndex outside 0 to
		// 2 does nothing.
		switch (activity.tabIndex) {
		case 0:
	    	Analytics.onEvent(activity, "LCclickhuikuanItem");
			MyLicaiList_new_Item model = activity.dataReturned.get(position);
			intent = new Intent(activity, LicaiDetailActivity.class);
			intent.putExtra("licaimodel", model);
			intent.putExtra("biaoshi", 0);
			activity.startActivity(intent);
			break;
		case 1:
	    	Analytics.onEvent(activity, "LCclickweibiaoItem");
			MyLicaiList_new_Item model2 = activity.dataUnderTarget.get(position);
			intent = new Intent(activity, ProductDetailActivity.class);
			intent.putExtra("licaimodel", model2.product_id);
			intent.putExtra("lablelicai", "2");
			activity.startActivity(intent);
			break;
		case 2:
	    	Analytics.onEvent(activity, "");
			MyLicaiList_new_Item model3 = activity.dataCleared.get(position);
			intent = new Intent(activity, LicaiDetailActivity.class);
			intent.putExtra("licaimodel", model3);
			intent.putExtra("biaoshi", 2);
			activity.startActivity(intent);
		default:
		}
	    
    }
}
