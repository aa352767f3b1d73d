package com.android.liduoduo.fragment;

import android.support.v4.app.Fragment;

/**
 * Base class for Liduoduo fragments
 */
public class LddBaseFragment extends Fragment {
	public LddBaseFragment() {
	}

}
