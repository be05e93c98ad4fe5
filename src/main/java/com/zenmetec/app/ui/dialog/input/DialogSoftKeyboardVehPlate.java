/*
 * Shows a KeyboardView in a dialog pinned to the bottom of the screen at full screen width.
 * toggleKeyboard acts as a switch for a given text field. It first hides the system input method,
 * then shows this dialog if it is closed. If the dialog is open, it asks the input method to hide
 * and dismisses the dialog.
 */
package com.zenmetec.app.ui.dialog.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.view.KeyboardView;

/**
 * 车牌安全键盘
 */
public class DialogSoftKeyboardVehPlate extends Dialog implements
        DialogInterface, View.OnClickListener{
    private InputMethodManager inputMethodManager;
    public KeyboardView keyboardView;

    /**
     * The context must be an Activity, since initView casts it to read the screen width.
     */
    public DialogSoftKeyboardVehPlate(Context context) {

        super(context, R.style.dialogSoftKeyboardInputBuilderStyle);
        this.inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(context);
    }
    
	@Override
	public void onClick(View v) {
	}
    
    private void initView(Context context){
    	 keyboardView = new KeyboardView(context);
         this.setContentView(keyboardView);
         Window window=this.getWindow();
         WindowManager.LayoutParams wl = window.getAttributes();
         wl.width = ScreenUtils.getScreenWidthPixels((Activity)context);
         window.setAttributes(wl);
         window.setGravity(Gravity.BOTTOM);
    }
    
    /**
     * 显示或隐藏软键盘
     */
    public void toggleKeyboard(TextView targetText){
    	// The target field's window token tells the input method manager which window's keyboard
    	// to hide.
    	inputMethodManager.hideSoftInputFromWindow(targetText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    	if(!this.isShowing()){
    		inputMethodManager.hideSoftInputFromWindow(targetText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    		this.show();
    	}else{
    		inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
    		this.dismiss();
    	}
    	
    }
}
