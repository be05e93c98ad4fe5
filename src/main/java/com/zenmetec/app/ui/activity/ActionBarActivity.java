/*
 * Gives subclasses a screen with an optional title bar. onCreate installs a fixed layout and,
 * unless showTitle is false, puts a TitleFragment carrying getTitleText() into the title slot. It
 * keeps the FrameLayout below the title as rootView. Every setContentView overload is redirected
 * to add content into rootView instead of replacing the window, so those calls only work after
 * this onCreate has run. updateTitle forwards extra title text to the fragment when one was
 * created.
 */
package com.zenmetec.app.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.fragment.TitleFragment;

/**
 * 带标题栏的Activity，内容放在标题下方的容器中
 */
public abstract class ActionBarActivity extends BaseActivity {
	protected static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
	protected static final String DATE_PATTERN = "yyyy-MM-dd";
	/**
	 * Read once in onCreate, so a subclass must set it before that method runs.
	 */
	protected boolean showTitle = true;
	TitleFragment titleFragment; 
	FrameLayout rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Calls the superclass version directly because this class's own overrides add to
		// rootView, which is still null at this point.
		super.setContentView(R.layout.actionbar_activity_layout);
		rootView = (FrameLayout)findViewById(R.id.root_view);
		if (showTitle) {
			Bundle bundle = new Bundle();
			// getTitleText() is called here, during onCreate, so a subclass must have its title
			// ready before it calls super.onCreate.
			bundle.putString("title", this.getTitleText());
			titleFragment = TitleFragment.newInstance(bundle);
			getSupportFragmentManager().beginTransaction().replace(R.id.title_framelayout, titleFragment)
					.commit();
		}else{
			findViewById(R.id.title_framelayout).setVisibility(View.GONE);
		}
	} 
	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent, so the layout params written on the XML root are dropped and
		// addView gives the view rootView's defaults.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		setContentView(view);
	}

	@Override
	public void setContentView(View view) {
		rootView.addView(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		rootView.addView(view, params);
	}

	/**
	 * returns the text shown in the title bar.
	 */
	public abstract String getTitleText();
	
	public void setTitleOnLayout(String title)
	{
		ViewTreeObserver observe = rootView.getViewTreeObserver();
		
		// Registered on rootView's tree observer with this activity and the title, so it is called
		// on later global layout passes.
		observe.addOnGlobalLayoutListener(new TitleLayoutListener(this,title));
	}
	
	public void removeFromParent(TextView textView)
	{
		if (textView != null && textView.getParent() != null) {
			ViewGroup parentView = (ViewGroup) textView.getParent();
			parentView.removeView(textView);
		}
	}
	public void updateTitle(String rightTitle){
		// titleFragment is null when showTitle was false, and the call then does nothing.
		if (titleFragment != null) {
			titleFragment.addRightTextView(this, rightTitle);
		}
	}
}
