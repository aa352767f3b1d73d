/*
 * Three-page introduction shown in a LazyViewPager, whose last page offers login, register and
 * enter-home links. initPager inflates the pages into the pages list and attaches the adapter;
 * setupVersionAndClicks then marks the guide as shown in UserPrefs with the app version and sets
 * this activity as the click listener. onClick routes by view id to the login, main or register
 * screen and finishes the guide each time.
 */
package com.android.liduoduo.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.util.UserPrefs;
import com.android.liduoduo.widgets.LazyViewPager;
import com.stats.agent.Analytics;

import java.util.ArrayList;
import java.util.List;

public class LddGuideAcivity extends LddBaseActivity implements View.OnClickListener {


    LazyViewPager viewPager;
    /**
     * Raw list of the three page views in display order; stays null until initPager.
     */
    List pages;
    private TextView loginText;
    private TextView registText;
    private TextView nextText;
    private String versionName;
    
    /**
     * Created during field initialisation, before pages exists; initPager fills pages before
     * calling setAdapter.
     */
    android.support.v4.view.PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    private void initPager()
    {
        viewPager = (LazyViewPager)findViewById(R.id.viewPager);
        pages = new ArrayList<View>();
            
            LayoutInflater inflater = LayoutInflater.from(getContext());
            
            View p1 = inflater.inflate(R.layout.include_guide1, null);
            View p2 = inflater.inflate(R.layout.include_guide2, null);
            View p3 = inflater.inflate(R.layout.include_guide3, null);
            
            // Only the third page's links are looked up; the first two pages get no listeners
            // here.
            loginText = (TextView) p3.findViewById(R.id.yindaoyelogin);// 登录文本
            nextText = (TextView) p3.findViewById(R.id.yindaoyenext);// 进入首页文本
            registText = (TextView) p3.findViewById(R.id.yindaoyeregist);// 注册文本
            
            pages.add(p1);
            pages.add(p2);
            pages.add(p3);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }
    
    private void setupVersionAndClicks()
    {
        PackageManager packageManager = getPackageManager();
        try {
            // If the lookup fails, versionName stays null and setGuideOf receives null.
            versionName = packageManager.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Recorded as soon as the guide opens, before any link is tapped.
        UserPrefs.getInstance(getContext()).setGuideShown();
        UserPrefs.getInstance(getContext()).setGuideOf(versionName);
        loginText.setOnClickListener(this);
        nextText.setOnClickListener(this);
        registText.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.yindaoyelogin:
            Analytics.onEvent(LddGuideAcivity.this,"YDLogin");// 引导页点击 登陆
            Intent intent = new Intent(LddGuideAcivity.this,Login_new_Activity.class);
            // Login is told through two extras that it came from the guide.
            intent.putExtra("yindaolaide", 1);// 引导登陆标记
            intent.putExtra("START_TYPE", 1);// 从引导登陆
            startActivity(intent);
            // Each branch finishes the guide so it leaves the back stack.
            finish();
            break;
        case R.id.yindaoyenext:
            Analytics.onEvent(LddGuideAcivity.this,"YDJoin");// 引导页点击 进入首页
            startActivity(new Intent(getContext(),LddMainActivity.class));
            finish();
            break;
        case R.id.yindaoyeregist:
            Analytics.onEvent(LddGuideAcivity.this,"YDRegister");// 引导页面注册
            Intent intent2 = new Intent(getContext(),regist_new_Activity.class);
            intent2.putExtra("yindaoregist", 1);
            startActivity(intent2);
            finish();
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.splashActivities.add(this);
        setContentView(R.layout.activity_guide);
        initPager();
        // Must follow initPager, which sets the texts this method attaches to.
        setupVersionAndClicks();
    }
}
