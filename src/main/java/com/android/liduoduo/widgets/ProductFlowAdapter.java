/*
 * Turns a list of AdInfo into image views for an adapter view that should never reach an end.
 * setAds swaps the list in, getCount reports Integer.MAX_VALUE whenever the list is non-empty, and
 * getView resolves each position through getItem's remainder before HomeBannerSetup loads that
 * ad's photo URL into a reused or new ImageView.
 */
package com.android.liduoduo.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.liduoduo.model.AdInfo;
import com.android.liduoduo.util.HomeBannerSetup;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless adapter over the home ads for the ViewFlow: position p shows ad p % size.
 */
public class ProductFlowAdapter extends BaseAdapter {
    private Context context;
    private List ads = new ArrayList();
    HomeBannerSetup imageLoader;

    public ProductFlowAdapter(Context context) {
        this.context = context;
        this.imageLoader = new HomeBannerSetup(context);
    }

    /**
     * Takes the ad list without notifying; the caller sets the adapter on the flow again.
     */
    public void setAds(List ads) {
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // An empty list gives a count of 0, so a bound view shows nothing instead of cycling.
        return ads.size() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position % ads.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is only cast, so any convertView passed in must be an ImageView; new
        // ones fill the parent and stretch the image to it.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        imageLoader.displayImage(((AdInfo) getItem(position)).getPhotourl(), imageView);
        return imageView;
    }
}
