/*
 * Shows one page of the first-launch guide. The drawable resource ID passed under ARG_INDEX is
 * both the image shown and the marker that decides whether the page reacts to taps. Only the ydy_3
 * page gets a click listener. Tapping it clears the first-launch flag and replaces the activity
 * with the login screen.
 */
package com.zenmetec.app.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;

public class AppLeadChildFragment extends Fragment implements View.OnClickListener{

	private View rootView;

	public final static String ARG_INDEX = "index";
	
	private boolean clicked = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised here, before onClick can run, so the getInstance call there has a context
        // behind it.
        AppPreferences.init(getActivity());
    }

	public static AppLeadChildFragment newInstance(Bundle args) {
		AppLeadChildFragment fragment = new AppLeadChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_app_lead_child, null);
		final ImageView imageView = (ImageView)rootView.findViewById(R.id.lead_imageview);
		
		// ARG_INDEX holds a drawable resource ID rather than a page position, so it goes straight
		// into getDrawable and into the ydy_3 comparison below.
		int index = getArguments().getInt(ARG_INDEX);
		Drawable drawable = getResources().getDrawable(index);
		
		imageView.setImageDrawable(drawable);
		
		// only the last guide page leads on to the login screen
		if(index == R.drawable.ydy_3){
			imageView.setOnClickListener(this);
		}
		
		return rootView;
	}

	
	@Override
	public void onClick(View v) {
		// The flag makes repeated taps start the login screen and write the preference only once
		// before the activity finishes.
		if(!clicked){
			clicked = true;
			AppPreferences.getInstance().setFirstLauncher(false);
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			getActivity().finish();
		}
		
	}
}
