/*
 * Builds a dialog from the base_dialog layout with a title, a message or replaceable content area,
 * and up to two buttons, and sizes its window to 80% of the screen width. The setters hide the
 * title or a button when given empty or null text, and keep the divider between the buttons in
 * step. Both buttons send clicks to one ButtonClickListener, which reads the okListener and
 * cancelListener fields at click time. Each instance gets a random UUID id when it is built.
 */
package com.zenmetec.app.ui.dialog.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

import java.util.UUID;

public class BaseDialog extends Dialog {
	private TextView titleView;
	private View titleLine;
	private LinearLayout contentLayout;
	private TextView messageView;
	private TextView okButton;
	private TextView cancelButton;
	private View buttonLine;
	private LinearLayout buttonLayout;
	/**
	 * Set once in bindViews and returned by getDialogId, so it does not change while the dialog
	 * exists.
	 */
	private String id;
	
	/**
	 * Package-private so ButtonClickListener can read them; when a listener is null, a click on
	 * that button just dismisses.
	 */
	DialogButtonListener okListener;
	DialogButtonListener cancelListener;
	
	private View.OnClickListener clickListener = new ButtonClickListener(this);
	
	public BaseDialog(Context context){
		super(context, R.style.DefaultDialogStyle);
		setupWindow();
	}
	
	/**
	 * requestWindowFeature has to come before setContentView, or Android throws; on a screen 1080
	 * px wide, the width works out to 864 px.
	 */
	private void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.base_dialog);
		Window win = getWindow(); 
		WindowManager.LayoutParams lp = win.getAttributes();
		float width = getContext().getResources().getDisplayMetrics().widthPixels;
		lp.width = (int) (width * 0.80); // 设置宽度
		getWindow().setAttributes(lp);	
		bindViews();
	}
	
	/**
	 * Runs after setContentView, so findViewById can find the views in the layout.
	 */
	private void bindViews(){
		id = UUID.randomUUID().toString();
		titleView = (TextView)findViewById(R.id.dialog_title_tv);
		titleLine = findViewById(R.id.dialog_title_line);
		buttonLayout = (LinearLayout)findViewById(R.id.dialog_btn_layout);
		messageView = (TextView)findViewById(R.id.dialog_message_tv);
		okButton = (TextView)findViewById(R.id.dialog_ok_btn);
		cancelButton = (TextView)findViewById(R.id.dialog_cancel_btn);
		buttonLine = findViewById(R.id.dialog_btn_line);
		contentLayout = (LinearLayout)findViewById(R.id.dialog_content_layout);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public String getDialogId(){
		return id;
	}
	
	// visibleIndex: 0 = both buttons, 1 = ok button, 2 = cancel button
	private void setButtonsVisibility(int visibleIndex, int visibility){
		// Index 0 sets the whole row, while 1 and 2 change one button and keep the row visible so
		// the other button still shows; any other index changes nothing but the divider check.
		switch(visibleIndex){
		case 0:
			buttonLayout.setVisibility(visibility);
			okButton.setVisibility(visibility);
			cancelButton.setVisibility(visibility);
			break;
		case 1:
			buttonLayout.setVisibility(View.VISIBLE);
			okButton.setVisibility(visibility);
			break;
		case 2:
			buttonLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(visibility);
			break;
		}
		
		// The divider only makes sense between two buttons, so it shows only when both are
		// visible.
		if(okButton.getVisibility() == View.VISIBLE && cancelButton.getVisibility() == View.VISIBLE){
			buttonLine.setVisibility(View.VISIBLE);
		}else{
			buttonLine.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setTitle(CharSequence title){
		// Both null and "" hide the title and its line.
		if(TextUtils.isEmpty(title)){
			titleView.setVisibility(View.GONE);
			titleLine.setVisibility(View.GONE);
		}else{
			titleView.setVisibility(View.VISIBLE);
			titleLine.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
	}
	
	public void setMessageGravity(int gravity) {
		messageView.setGravity(gravity);
	}
	
	public void setTitleIcon(int resId) {
		// A resId of 0 or less is ignored; otherwise the icon is placed left of the text with an
		// 8dp gap, and the title gets a fixed colour and left alignment.
		if(resId > 0) {
			titleView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
			titleView.setCompoundDrawablePadding(ScreenUtils.dp2px(getContext(), 8.0F));
			titleView.setBackgroundColor(Color.TRANSPARENT);
			titleView.setTextColor(Color.parseColor("#2c66a8"));
			titleView.setGravity(android.view.Gravity.LEFT);
		}
	}
	
	public void setContent(View view){
		contentLayout.removeAllViews();
		contentLayout.addView(view);
	}
	
	public void setMessage(CharSequence text){
		// Null or empty text leaves the current message in place; other text is parsed as HTML, so
		// tags in it are rendered.
		if(!TextUtils.isEmpty(text)){
			messageView.setText(Html.fromHtml(text.toString()));
		}
	}
	
	public void setOkButton(CharSequence btnText, DialogButtonListener okListener){
		this.okListener = okListener;
		// Only null hides the button, so "" keeps it with a blank label; the listener is stored
		// either way. If cancel is already gone, index 0 hides the whole row.
		if(btnText == null){
			if(cancelButton.getVisibility() == View.GONE){
				setButtonsVisibility(0, View.GONE);
			}else{
				setButtonsVisibility(1, View.GONE);
			}
		}else{
			okButton.setText(btnText);
		}
	}
	
	public void setCancelButton(CharSequence btnText, DialogButtonListener cancelListener){
		this.cancelListener = cancelListener;
		if(btnText == null){
			// Mirrors setOkButton: null hides cancel, or the whole row when ok is already gone.
			if(okButton.getVisibility() == View.GONE){
				setButtonsVisibility(0, View.GONE);
			}else{
				setButtonsVisibility(2, View.GONE);
			}
		}else{
			cancelButton.setText(btnText);
		}
	}
	
	public void setButtonLayoutVisibility(int visibility) {
		buttonLayout.setVisibility(visibility);
	}
}
