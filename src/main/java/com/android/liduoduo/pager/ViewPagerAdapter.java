/*
 * Pages a fixed list of pre-built Views in a ViewPager. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key. isViewFromObject then matches
 * by identity, and destroyItem removes the view again.
 */
package com.android.liduoduo.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{

	public List views;
	public Context context;
	/**
	 * Stored by the constructor but never read; getPageTitle falls back to the superclass.
	 */
	public List titles;

	public ViewPagerAdapter(List views, List titles,
			Context context)
	{
		this.views = views;
		this.titles = titles;
		this.context = context;
	}

	/**
	 * Passes null titles.
	 */
	public ViewPagerAdapter(List list, Context context)
	{
		this(list, null, context);
	}

	public CharSequence getPageTitle(int position)
	{
		return super.getPageTitle(position);
	}

	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	public void destroyItem(View view, int position, Object object)
	{
		((ViewPager) view).removeView((View) object);
	}

	/**
	 * Defers to PagerAdapter, which reports every page as unchanged, so edits to views are not
	 * picked up by notifyDataSetChanged.
	 */
	public int getItemPosition(Object object)
	{
		return super.getItemPosition(object);
	}

	public int getCount()
	{
		// views must be non-null; its size sets the page count.
		return views.size();
	}

	public Object instantiateItem(ViewGroup container, int position)
	{
		((ViewPager) container).addView((View) views.get(position));
		return views.get(position);
	}
}
