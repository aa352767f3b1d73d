package com.android.liduoduo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.liduoduo.R;
import com.android.liduoduo.activitystack.ActivityStack;
import com.android.liduoduo.fragment.HomeFragment;
import com.android.liduoduo.fragment.MoreFragment;
import com.android.liduoduo.fragment.MyFragment;
import com.android.liduoduo.fragment.ProductListFragment;
import com.android.liduoduo.http.LiduoduoApi;
import com.android.liduoduo.listener.ActivityListener;
import com.android.liduoduo.model.BaiduPush;
import com.android.liduoduo.util.UpdateChecker;
import com.android.liduoduo.util.UserPrefs;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;

import java.util.Arrays;
import java.util.List;

/**
 * Main screen: four tabs (首页, 理财产品, 我的, 更多) chosen from the bottom bar.
 */
public class LddMainActivity extends LddBaseActivity implements AdapterView.OnItemClickListener, ActivityListener {

	/**
	 * Tab indexes match positions in items, in fragments and in both drawable lists. The fourth
	 * tab (更多) is index 3 and has no constant.
	 */
	public static final int HOME = 0;
	public static final int PRODUCT = 1;
	public static final int MY = 2;

	public int currentTab = HOME;
	Fragment[] fragments;
	NavigationAdapter navigationAdapter;
	List items = Arrays.asList(R.string.main_tab_home, R.string.main_tab_product, R.string.main_tab_my, R.string.main_tab_more);

	/**
	 * Opens the login screen; after login the main screen comes back on the my tab (START_TYPE 1).
	 */
	void gotoLogin() {
		Intent intent = new Intent(this, Login_new_Activity.class);
		intent.putExtra("START_TYPE", 1);
		startActivity(intent);
	}

	/**
	 * Shows the fragment of the tab, adding it the first time; the my tab needs a login.
	 */
	void selectTab(int tab) {
		// Without a stored id, the my tab opens login instead. currentTab, the title and the shown
		// fragment stay as they were.
		if (tab == MY && !UserPrefs.getInstance(this).hasId()) {
			gotoLogin();
			return;
		}
		currentTab = tab;
		navigationAdapter.notifyDataSetChanged();
		titleText.setText(((Integer) items.get(tab)).intValue());
		// The balance link on the right only shows on the my tab.
		rightText.setVisibility(tab == MY ? View.VISIBLE : View.INVISIBLE);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == tab) {
				if (fragments[i].isAdded()) {
					transaction.show(fragments[i]);
				} else {
					transaction.add(R.id.main_frame, fragments[i]);
				}
			} else if (fragments[i].isAdded()) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
		// Runs the commit at once, so isAdded() is already true on the next selectTab and a
		// fragment is never added twice.
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Tapping the current tab does nothing.
		if (position != currentTab) {
			selectTab(position);
		}
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		actionBar.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		titleText.setOnClickListener(new MainClickListener(this));
		// MyFragment puts its balance link on this text
		rightText.setText("余额");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.tabActivities.add(this);
		setContentView(R.layout.activity_main);
		initActionBar();
		// The order must match items and the drawable lists. MyFragment gets rightText, so
		// initActionBar has to run first.
		fragments = new Fragment[] { new HomeFragment(), new ProductListFragment(),
				new MyFragment(rightText), new MoreFragment(this) };
		GridView navigationGrid = (GridView) findViewById(R.id.main_navigation_grid);
		navigationAdapter = new NavigationAdapter(this, this, items,
				Arrays.asList(R.drawable.main_tab_home_normal, R.drawable.main_tab_product_normal, R.drawable.main_tab_my_normal, R.drawable.main_tab_more_normal),
				Arrays.asList(R.drawable.main_tab_home_press, R.drawable.main_tab_product_press, R.drawable.main_tab_my_press, R.drawable.main_tab_more_press));
		navigationGrid.setAdapter(navigationAdapter);
		navigationGrid.setOnItemClickListener(this);
		// START_TYPE 1 asks for the my tab, anything else for the first tab
		int startType = getIntent().getIntExtra("START_TYPE", 0);
		if (startType == 1 && !UserPrefs.getInstance(this).hasId()) {
			// not logged in (e.g. after a logout): a registered stored phone is sent to login
			LiduoduoApi.getInstance(this).checkRegistered(UserPrefs.getInstance(this).getTestPhone(),
					new RegisterCheckCallback(this, this));
			// Falls back to the first tab, so selectTab does not open login on top of the
			// registration check.
			startType = 0;
		}
		// a tapped push notification is routed by the product list
		selectTab(startType == 1 ? MY : BaiduPush.getInstance().isARRIVE() ? PRODUCT : HOME);
		UpdateChecker.checkUpdate(this, false);
		// push binds this install; Pushreceiver.onBind registers it (the API key is a placeholder, as the admin key seed is)
		PushManager.startWork(getApplicationContext(), PushConstants.LOGIN_TYPE_API_KEY, "your-push-api-key");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back never leaves directly; the exit dialog decides, and the key is consumed.
			createExitDialog(this).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
