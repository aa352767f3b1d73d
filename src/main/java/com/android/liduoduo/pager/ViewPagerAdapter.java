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
	public List titles;

	public ViewPagerAdapter(List views, List titles,
			Context context)
	{
		this.views = views;
		this.titles = titles;
		this.context = context;
	}

	public ViewPagerAdapter(List list, Context context)
	{
		this(list, null, context);
	}

	public CharSequence getPageTitle(int i)
	{
		return super.getPageTitle(i);
	}

	public boolean isViewFromObject(View view, Object obj)
	{
		return view == obj;
	}

	public void destroyItem(View view, int i, Object obj)
	{
		((ViewPager) view).removeView((View) obj);
	}

	public int getItemPosition(Object obj)
	{
		return super.getItemPosition(obj);
	}

	public int getCount()
	{
		return views.size();
	}

	public Object instantiateItem(ViewGroup viewgroup, int i)
	{
		((ViewPager) viewgroup).addView((View) views.get(i));
		return views.get(i);
	}
}
