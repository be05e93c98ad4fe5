package com.zenmetec.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class BlankAvtivity extends ActionBarActivity{
	/**
	 * This is static so launch can hand the view to the new activity. Each launch overwrites it,
	 * and onDestroy clears it.
	 */
	static View contentView;
	String title;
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
		// This must come after super.onCreate, which creates rootView.
		setContentView(contentView);
	} 
	
	@Override
	protected void onDestroy() {
		contentView.destroyDrawingCache();
		contentView = null;
		super.onDestroy();
	}
}
