/*
 * Shows a bare dialog with no title, 90% of the screen width, holding one caller-supplied view
 * that fills a LinearLayout. Each instance carries a random UUID id, returned by getDialogId.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zenmetec.app.ui.R;

import java.util.UUID;

public class EmptyDialog extends Dialog {
	private String id;
	
	private LinearLayout contentLayout;
	
	public EmptyDialog(Context context){
		super(context, R.style.DefaultDialogStyle);
		setupWindow();
	}
	
	private void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		contentLayout = new LinearLayout(getContext());
		// The layout is created in code and kept in a field, so setContent can swap its children
		// later.
		setContentView(contentLayout);
		Window win = getWindow(); 
		WindowManager.LayoutParams lp = win.getAttributes();
		float width = getContext().getResources().getDisplayMetrics().widthPixels;
		// For example, a screen 1080 px wide gives a width of 972 px.
		lp.width = (int) (width * 0.90); // 设置宽度
		getWindow().setAttributes(lp);	
		id = UUID.randomUUID().toString();
	}
	
	public void setContent(View view){
		// Clearing first means repeated calls replace the view rather than stack views.
		contentLayout.removeAllViews();
		contentLayout.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}
	
	public String getDialogId(){
		return id;
	}
}
