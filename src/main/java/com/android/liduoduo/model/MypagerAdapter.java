/*
 * Pages through a fixed list of ready-made views, using each view itself as the page key.
 * instantiateItem adds the view at that position to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it. getItemPosition keeps the PagerAdapter
 * default, which treats every page as unchanged after notifyDataSetChanged.
 */
package com.android.liduoduo.model;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MypagerAdapter extends PagerAdapter {
	List mViewList;

	public MypagerAdapter(List mViewList) {
		super();
		this.mViewList = mViewList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) (mViewList.get(position)));
	}

	@Override
	public int getCount() {
		return mViewList.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	public List getViewList() {
		return mViewList;
	}
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) mViewList.get(position));
		return mViewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
