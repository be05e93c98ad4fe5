/*
 * Plays the splash GIF once, then routes the user on. startGif adds a GifImageView to the loading
 * layout and registers a SplashGifListener; when the animation completes, that listener starts an
 * advert lookup. The lookup opens either the banner screen or, on error, openNextScreen.
 * openNextScreen sends a logged-in user who has a gesture password to the lock screen and everyone
 * else to login. onResume, onPause and onDestroy start, stop and release the shared gifDrawable.
 */
package com.zenmetec.app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.GestureLockActivity;
import com.zenmetec.app.ui.activity.LoginActivity;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class SplashFragment extends Fragment {
	
	private View rootView;
	private LinearLayout loadingLayout;
	private GifDrawable gifDrawable;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tmri, null);
		initViews(rootView);
		return rootView;
	}

	private void initViews(View rootView){
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.tmri_loding_layout);
		startGif();
	}
	
	private void startGif(){
		GifImageView gifImageView = new GifImageView(getActivity());
		// The GIF view is built in code and fills the loading layout.
		loadingLayout.addView(gifImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		try {
			gifDrawable = new GifDrawable(getResources(),R.drawable.tmri_gif_pic);
			gifImageView.setImageDrawable(gifDrawable);
			// A loop count of 1 plays the animation once, so the completion callback fires and the
			// flow moves on.
			gifDrawable.setLoopCount(1);
			gifDrawable.addAnimationListener(new SplashGifListener(this));
		} catch (IOException e) {
			e.printStackTrace();
			openNextScreen();
		}
	}
	
	/**
	 * Package-private so that AdvertLoadListener can reach it on an advert error; the activity
	 * check covers calls that arrive after the fragment has detached.
	 */
	final void openNextScreen(){
		if(getActivity() != null){
			// Both conditions must hold. StringUtils.isBlank counts null, empty and
			// whitespace-only passwords as blank, and any of those sends the user to login.
			if (AppPreferences.getInstance().isLoggedIn() 
					&& !StringUtils.isBlank(AppPreferences.getInstance().getGesturePassword())) {
				Intent intent = new Intent(getActivity(), GestureLockActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("is_first_setting", false);
				startActivity(intent);
			}else{
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			getActivity().finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Restarts playback that onPause stopped. The null check covers a failed load and the time
		// after onDestroy.
		if(gifDrawable != null && !gifDrawable.isPlaying()){
			gifDrawable.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(gifDrawable != null && gifDrawable.isPlaying()){
			gifDrawable.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// recycle releases the decoded GIF, and clearing the field makes the later lifecycle
		// checks skip it.
		if(gifDrawable != null){
			gifDrawable.recycle();
			gifDrawable = null;
		}
	}

}
