/*
 * Holds the four views of one goods row so GoodlistAdapter can rebind a recycled row without
 * finding its views again.
 */
package com.android.liduoduo.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class GoodlistViewHolder {
    Button exchangeButton;
    ImageView picView;
    final GoodlistAdapter adapter;
    TextView nameView;
    TextView scoreView;
    GoodlistViewHolder(GoodlistAdapter goodlistadapter){
        adapter = goodlistadapter;
    }
}
