/*
 * Plain holder with no behaviour of its own: every view field is assigned from outside, and the
 * fragment reference is only stored.
 */
package com.android.liduoduo.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.android.liduoduo.widgets.CircleView;

/**
 * Views of one product row, kept as the row's tag by ProductAdapter.
 */
class ViewHolder {
    /**
     * Links the holder to the list fragment whose rows it describes.
     */
    final ProductLddListFragment fragment;
    TextView nameText;
    TextView rateText;
    TextView periodText;
    TextView totalText;
    TextView progressText;
    ImageView typeImage;
    CircleView progressCircle;
    TextView tagText1;
    TextView tagText2;
    TextView tagText3;
    TextView tagText4;
    TextView tagText5;

    ViewHolder(ProductLddListFragment fragment) {
        this.fragment = fragment;
    }
}
