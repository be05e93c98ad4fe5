package com.zenmetec.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class BlankAvtivity extends ActionBarActivity{
	/**
	 * This is static so launch can hand the view to the new activity. Each launch overwrites it,
	 * and onDestroy clears it while it still holds that screen's view.
	 */
	static View contentView;
	String title;
	/**
	 * The view this screen shows; a screen recreated after a configuration change gets it back.
	 */
	View view;
	public static void launch(Context context,String title,View view)
	{
		Intent intent = new Intent(context,BlankAvtivity.class);
		intent.putExtra("title", title);
		contentView = view;
		context.startActivity(intent);
	}
	@Override
	public  String getTitleText() {
		return title;
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// title is read before super.onCreate because ActionBarActivity.onCreate calls
		// getTitleText.
		title = getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		view = savedInstanceState == null ? contentView : (View) getLastCustomNonConfigurationInstance();
		// A restored process no longer has the view launch handed over.
		if (view == null) {
			finish();
			return;
		}
		// This must come after super.onCreate, which creates rootView.
		setContentView(view);
	} 
	
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return view;
	}
	
	@Override
	protected void onDestroy() {
		if (view != null) {
			view.destroyDrawingCache();
			// The view leaves this screen, so a recreated one can show it.
			rootView.removeView(view);
		}
		if (contentView == view) {
			contentView = null;
		}
		super.onDestroy();
	}
}
