/*
 * Custom keyboard dialog bound to one EditText and pinned full-width to the bottom of the screen.
 * It swaps among lowercase, uppercase and special key layouts, and each show method leaves exactly
 * one visible. Function keys are routed through onClick and onLongClick by view id. Delete keys
 * only report the field's id to the SoftKeyboardListener, which edits the text. initView hooks
 * KeyboardToggleClickListener and KeyboardFocusListener onto the field; they share
 * inputMethodManager, editText, showOnFocus and focusShowPending. The system-keyboard key hands
 * over through ToggleKeyboardRunnable.
 */
package com.zenmetec.app.ui.dialog.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

public class SoftKeyboardDialog extends Dialog implements DialogInterface, View.OnClickListener, View.OnLongClickListener{
    /**
     * Package-visible so the helper listeners and ToggleKeyboardRunnable can hide or toggle the
     * platform keyboard.
     */
    InputMethodManager inputMethodManager;
    private LinearLayout lowerLayout;
    private LinearLayout upperLayout;
    private LinearLayout specialLayout;
    private View rootView;

    private TextView lowerToUpperKey;
    private TextView upperToLowerKey;
    private TextView specialDeleteKey;
    private TextView lowerDeleteKey;
    private TextView upperDeleteKey;

    private TextView sysKeyboardKey;
    private TextView lowerFinishKey;
    private TextView upperFinishKey;
    private TextView specialFinishKey;

    private TextView lowerToSpecialKey;
    private TextView upperToSpecialKey;
    private TextView specialToLowerKey;

    private SoftKeyboardListener keyboardListener;

    /**
     * The field this keyboard serves; the helper listeners read its window token and request its
     * focus.
     */
    EditText editText;
    /**
     * When true, KeyboardFocusListener re-arms focusShowPending each time the field loses focus.
     */
    boolean showOnFocus = true;
    /**
     * One-shot trigger consumed by the next focus change. Starting true makes the field's first
     * focus change open the dialog.
     */
    boolean focusShowPending = true;

    /**
     * l may be null, since every listener call is guarded. The context must be an Activity because
     * initView casts it to size the window.
     */
    public SoftKeyboardDialog(Context context,EditText edit,SoftKeyboardListener l,boolean showOnFocus1){
        super(context, R.style.dialogSoftKeyboardInputBuilderStyle);
        this.keyboardListener = l;
        this.editText = edit;
        this.showOnFocus = showOnFocus1;
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(context);
    }

    private void initView(Context context){
        rootView = View.inflate(context, R.layout.dialog_soft_keyboard_input_builder, null);
        lowerLayout = (LinearLayout) rootView.findViewById(R.id.keyboard_lower_layout);
        upperLayout = (LinearLayout) rootView.findViewById(R.id.keyboard_upper_layout);
        specialLayout = (LinearLayout) rootView.findViewById(R.id.keyboard_special_layout);

        //切换键盘
        lowerToUpperKey = (TextView) rootView.findViewById(R.id.softKeyboardkeyLower2UpperTv);
        lowerToUpperKey.setOnClickListener(this);
        upperToLowerKey = (TextView) rootView.findViewById(R.id.softKeyboardkeyUpper2LowerTv);
        upperToLowerKey.setOnClickListener(this);
        //删除键
        specialDeleteKey = (TextView) rootView.findViewById(R.id.softKeyboardKeySpecialDelete);
        specialDeleteKey.setOnClickListener(this);
        // Delete keys also take long presses, which are reported separately as onDeleteLongPress.
        specialDeleteKey.setOnLongClickListener(this);
        upperDeleteKey = (TextView) rootView.findViewById(R.id.softKeyboardKeyUpperDelete);
        upperDeleteKey.setOnClickListener(this);
        upperDeleteKey.setOnLongClickListener(this);
        lowerDeleteKey = (TextView) rootView.findViewById(R.id.softKeyboardKeyLowerDelete);
        lowerDeleteKey.setOnClickListener(this);
        lowerDeleteKey.setOnLongClickListener(this);
        //调用系统键盘
        sysKeyboardKey = (TextView) rootView.findViewById(R.id.change2SysKeyboard);
        sysKeyboardKey.setOnClickListener(this);
        //完成输入
        lowerFinishKey = (TextView) rootView.findViewById(R.id.sofyLowerFinishInput);
        lowerFinishKey.setOnClickListener(this);
        upperFinishKey = (TextView) rootView.findViewById(R.id.sofyUpperFinishInput);
        upperFinishKey.setOnClickListener(this);
        specialFinishKey = (TextView) rootView.findViewById(R.id.sofySpecialFinishInput);
        specialFinishKey.setOnClickListener(this);
        //字母键盘切换特殊键盘
        lowerToSpecialKey = (TextView) rootView.findViewById(R.id.keyBoardKeyLowerChange2SpecialClick);
        lowerToSpecialKey.setOnClickListener(this);
        upperToSpecialKey = (TextView) rootView.findViewById(R.id.keyBoardKeyUpperChange2SpecialClick);
        upperToSpecialKey.setOnClickListener(this);
        //特殊键盘切换为字母键盘
        specialToLowerKey = (TextView) rootView.findViewById(R.id.keyBoardKeySpecialChange2LowerClick);
        specialToLowerKey.setOnClickListener(this);

        // Width becomes the screen width in pixels and gravity puts the dialog at the bottom.
        // Height is left as the style gives it.
        this.setContentView(rootView);
        Window window=this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.getScreenWidthPixels((Activity)context);
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        // These replace any click or focus listener the field already had, since a view holds one
        // of each.
        editText.setOnClickListener(new KeyboardToggleClickListener(this));
        editText.setOnFocusChangeListener(new KeyboardFocusListener(this));
    }

    /**
     * 显示特殊键盘
     */
    private void showSpecialKeyboard(){
        lowerLayout.setVisibility(View.GONE);
        upperLayout.setVisibility(View.GONE);
        specialLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示大写字母键盘
     */
    public void showUpperKeyboard(){
        lowerLayout.setVisibility(View.GONE);
        upperLayout.setVisibility(View.VISIBLE);
        specialLayout.setVisibility(View.GONE);
    }

    /**
     * 显示小写字母键盘
     */
    private void showLowerKeyboard(){
        lowerLayout.setVisibility(View.VISIBLE);
        upperLayout.setVisibility(View.GONE);
        specialLayout.setVisibility(View.GONE);
    }


    public void setKeyboardListener(SoftKeyboardListener l){
        this.keyboardListener = l;
    }
    
    /**
     * Receives delete requests as the field's id from getEditTextId, so the implementer edits the
     * text itself.
     */
    public interface SoftKeyboardListener{
        /**
         * 删除相应的EditText
         * @param id EditText对象ID
         */
        void onDelete(int id);
        /**
         * 解决EditText一直长按删除问题
         * @param id EditText对象ID
         */
        void onDeleteLongPress(int id);

        void keyBoardKeyClick(View v);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked key's id; ids not listed below are ignored.
        int id = v.getId();
        if(R.id.softKeyboardkeyLower2UpperTv == id){
            showUpperKeyboard();
        }else if(R.id.softKeyboardkeyUpper2LowerTv == id){
            showLowerKeyboard();
        }else if(R.id.softKeyboardKeyLowerDelete == id || R.id.softKeyboardKeyUpperDelete == id || R.id.softKeyboardKeySpecialDelete == id){
            if(keyboardListener != null){
                // getEditTextId returns the field's id, or -1 without a field, so the listener can
                // tell which field to edit.
                keyboardListener.onDelete(this.getEditTextId());
            }
        }else if(R.id.change2SysKeyboard == id){
            // Hides any input method first and posts the toggle that brings the platform keyboard
            // up 250 ms later. It then closes this dialog so the two keyboards are not on screen
            // together.
            inputMethodManager.hideSoftInputFromWindow(
                    editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            new Handler().postDelayed(new ToggleKeyboardRunnable(this), 250);
            this.dismiss();
        }else if(R.id.sofyLowerFinishInput == id || R.id.sofyUpperFinishInput == id || R.id.sofySpecialFinishInput == id){
            this.dismiss();
        }else if(R.id.keyBoardKeyLowerChange2SpecialClick == id){
            showSpecialKeyboard();
        }else if(R.id.keyBoardKeyUpperChange2SpecialClick == id){
            showSpecialKeyboard();
        }else if(R.id.keyBoardKeySpecialChange2LowerClick == id){
            showLowerKeyboard();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        if(R.id.softKeyboardKeyLowerDelete == id || R.id.softKeyboardKeyUpperDelete == id || R.id.softKeyboardKeySpecialDelete == id){
            if(keyboardListener != null){
                keyboardListener.onDeleteLongPress(this.getEditTextId());
            }
        }
        // Returning false leaves the long press unconsumed, so the framework still performs the
        // click when the finger lifts, and onDelete follows onDeleteLongPress.
        return false;
    }

    /**
     * 获取EditText控件ID，没有时返回-1
     */
    public int getEditTextId(){
        if(editText != null){
            return editText.getId();
        }
        return -1;
    }

}
