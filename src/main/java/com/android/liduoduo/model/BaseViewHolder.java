/*
 * Caches child view lookups for a list item: get keeps a SparseArray keyed by view id in the item
 * view's tag, so findViewById runs once per id.
 */
package com.android.liduoduo.model;

import android.util.SparseArray;
import android.view.View;

/**
 * Description: 缓存在列表项View的tag中的子View查找结果
 * 
 */
public class BaseViewHolder {

  @SuppressWarnings("unchecked")
  public static <T extends View> T get(View view, int id) {
    // The cast expects the tag to hold only this cache; any other tag object fails here.
    SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
    if (viewHolder == null) {
      viewHolder = new SparseArray<View>();
      view.setTag(viewHolder);
    }
    View childView = viewHolder.get(id);
    if (childView == null) {
      childView = view.findViewById(id);
      viewHolder.put(id, childView);
    }
    return (T) childView;
  }
}
