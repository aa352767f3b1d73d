/*
 * Help-center page with a single row, fishLayout, whose clicks are forwarded to a HelperListener
 * supplied by the constructor or by the host activity.
 */
package com.android.liduoduo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.liduoduo.R;
import com.android.liduoduo.listener.HelperListener;

public class MoreHelperCenterFragment extends LddBaseFragment implements View.OnClickListener {
    private View rootView;
    private Context context;
    private RelativeLayout fishLayout;
    HelperListener listener;
    
    /** The system recreates the fragment with this constructor; onCreate then takes the host as listener. */
    public MoreHelperCenterFragment() {
    }

    public MoreHelperCenterFragment( HelperListener listener){
    	this.listener=listener;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    	rootView = inflater.inflate(R.layout.fragment_more_helper, container, false);
    	// The row exists only after onCreateView has run, so onClick can fire only after that.
    	fishLayout=(RelativeLayout)rootView.findViewById(R.id.more_helper_fish_lay);
    	fishLayout.setOnClickListener(this);
    	return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set here in onCreate and stays null until it runs.
        context = getActivity();
        // The cast throws ClassCastException when the host activity does not implement
        // HelperListener; a listener passed to the constructor skips the cast.
        if (listener == null) {
            listener = (HelperListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

	@Override
	public void onClick(View v) {
		// Compares by reference, so only the fishLayout view itself triggers onFishClick.
		if (v==fishLayout) {
			listener.onFishClick();
		}
		
	}
    
 
}
