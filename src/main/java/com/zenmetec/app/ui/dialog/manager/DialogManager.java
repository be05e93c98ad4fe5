package com.zenmetec.app.ui.dialog.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;

import java.util.List;
import java.util.WeakHashMap;

/**
 * Single registry of dialogs keyed by their UUID id. The show methods return that id for later
 * showDialog, dismissDialog and isDialogShowing calls.
 */
public class DialogManager {
	private static DialogManager instance;
	
	/**
	 * Entries are removed in dismissDialog and by the managed subclasses' dismiss. Each key is the
	 * same String the dialog holds in its id field.
	 */
	WeakHashMap<String, Dialog> dialogs = new WeakHashMap<String, Dialog>();

	private DialogManager() {

	}

	public static DialogManager getInstance() {
		if (instance == null) {
			instance = new DialogManager();
		}
		return instance;
	}

	/**
	 * Returns an unshown dialog that is already registered. The caller shows it with show() or
	 * showDialog(id).
	 */
	public BaseDialog createDialog(Context context) {
		BaseDialog dialog = new ManagedDialog(this, context);
		dialogs.put(dialog.getDialogId(), dialog);
		return dialog;
	}
	
	public EmptyDialog createEmptyDialog(Context context){
		EmptyDialog dialog = new ManagedEmptyDialog(this, context);
		dialogs.put(dialog.getDialogId(), dialog);
		return dialog;
	}

	/**
	 * Returns false for a null, empty or unknown id.
	 */
	public boolean isDialogShowing(String id) {
		if(dialogs.size() > 0){
			if(!TextUtils.isEmpty(id) && dialogs.containsKey(id)) {
				Dialog dialog = dialogs.get(id);
				if (dialog != null) {
					return dialog.isShowing();
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Shows the dialog only when it is registered, not already showing, and its context is an
	 * Activity that is not finishing or restricted. Otherwise the call does nothing.
	 */
	public void showDialog(String id) {
		if(dialogs.size() > 0){
			if(!TextUtils.isEmpty(id) && dialogs.containsKey(id)) {
				Dialog dialog = dialogs.get(id);
				if (dialog != null && !dialog.isShowing()) {
					Context context = dialog.getContext();
					if(context != null && context instanceof Activity){
						Activity activity = (Activity)context;
						if (!activity.isFinishing() && !activity.isRestricted()) {
							dialog.show();
						}
					}
				}
			}
		}
	}
	
	public void dismissDialog(String id) {
		if(dialogs.size() > 0){
			if(!TextUtils.isEmpty(id) && dialogs.containsKey(id)) {
				Dialog dialog = dialogs.get(id);
				if (dialog != null && dialog.isShowing()) {
					Context context = dialog.getContext();
					if(context != null && context instanceof Activity){
						Activity activity = (Activity)context;
						if (!activity.isFinishing() && !activity.isRestricted()) {
							dialog.dismiss();
						}
					}
				}
				
				// The entry is removed even when the dialog was not showing, or when its Activity
				// was finishing and it was not dismissed.
				dialogs.remove(id);
			}
		}
	}
	
	/**
	 * show static items dialog
	 * @param titleText
	 * @param items
	 * @param onItemListener
	 */
	public String showItemDialog(Context context, String titleText, List<DialogItem> items, DialogButtonListener onItemListener){
		// Each DialogItem carries its own selected flag, so no selectedValue is passed.
		return buildChoiceDialog(context, titleText, null, items, null, null, onItemListener);
	}
	
	public String showSingleChoiceDialog(Context context, String titleText, List<String> items, 
			String selectedValue, DialogButtonListener onItemListener){
		return buildChoiceDialog(context, titleText, items, null, null, selectedValue, onItemListener);
	}
	
	public String showListDialog(Context context, String titleText, List<String> items, DialogButtonListener onItemListener){
		return buildChoiceDialog(context, titleText, items, null, null, null, onItemListener);
	}

	public String showArrayDialog(Context context, String titleText, String[] items, String selectedValue, DialogButtonListener onItemListener){
		return buildChoiceDialog(context, titleText, null, null, items, selectedValue, onItemListener);
	}
	
	/**
	 * Uses the first non-null source in the order items, itemz, arrayItems. If all are null it
	 * returns null without creating a dialog. The button bar is hidden, so only an item click
	 * handled by the callback, or Back, closes the dialog.
	 */
	private String buildChoiceDialog(Context context, String titleText, List<String> items, List<DialogItem> itemz, String[] arrayItems, 
			String selectedValue, DialogButtonListener onItemListener){
		int size;
		boolean voteToItems = false;
		boolean voteToItemz = false;
		if(items != null){
			size = items.size();
			voteToItems = true;
		}else if(itemz != null){
			size = itemz.size();
			voteToItemz = true;
		}else if(arrayItems != null){
			size = arrayItems.length;
		}else{
			return null;
		}
		
		final BaseDialog dialog = createDialog(context);
		dialog.setButtonLayoutVisibility(View.GONE);
		dialog.setTitle(titleText);
		LinearLayout buttonsLayout = null;
		// With zero items the dialog is still created and its id is returned, but it is never
		// shown and is removed from the registry.
		if(size > 0){
			ScrollView scrollView = new ScrollView(context);
			scrollView.setVerticalScrollBarEnabled(false);
			buttonsLayout = new LinearLayout(context);
			scrollView.addView(buttonsLayout);
			buttonsLayout.setOrientation(LinearLayout.VERTICAL);
			buttonsLayout.setBackgroundColor(Color.WHITE);
			int btnLinePadding = (int) context.getResources().getDimension(R.dimen.pad_normal);
			int textLeftPadding = ScreenUtils.dp2px(context, 24.0F);
			int textColor = context.getResources().getColor(R.color.text_primary_dark);
			int lineColor = context.getResources().getColor(R.color.line_color);
			// Selected rows use this color, and all other rows use text_primary_dark.
			int selectTextColor = Color.parseColor("#FF6100");
			for(int i = 0; i < size; i ++){
				TextView via = new TextView(context);
				String text = null;
				boolean isSelected = false;
				if(voteToItems){
					text = items.get(i);
					// String entries must be non-null. selectedValue may be null, in which case no
					// row is highlighted.
					if(text.equals(selectedValue)){
						isSelected = true;
					}
				}else if(voteToItemz){
					DialogItem item = itemz.get(i);
					text = item.text;
					isSelected = item.selected;
				}else{
					text = arrayItems[i];
					if(text.equals(selectedValue)){
						isSelected = true;
					}
				}

				via.setText(text);
				if(isSelected){
					via.setTextColor(selectTextColor);
				}else{
					via.setTextColor(textColor);
				}
				via.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
				via.setPadding(textLeftPadding, btnLinePadding, btnLinePadding, btnLinePadding);
				buttonsLayout.addView(via, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The view id is the row index, so the callback reads v.getId() to find which
				// entry was clicked.
				via.setId(i);
				via.setOnClickListener(new ItemClickListener(this, onItemListener, dialog));
				if((i < size)){
					// A 1 px divider follows every row, including the last.
					View botLine = new View(context);
					botLine.setBackgroundColor(lineColor);
					buttonsLayout.addView(botLine, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				}
			}
			
			dialog.setContent(scrollView);
			showIfActive(context, dialog);
		}else{
			dialogs.remove(dialog.getDialogId());
		}
		
		String rid = dialog.getDialogId();
		return rid;
	}	

	/**
	 * show a alert dialog with static text
	 * @param titleText the title of the dialog, if empty string ("") it will hide the title view otherwise to set the content
	 * @param messageText the message text of the dialog
	 * @param posiBtnText the positive button text if equals null then hide the positive button, otherwise to set the content
	 * @param posiListener the positive button click listener 
	 * @param negaBtnText the negative button text if equals null then hide the negative button, otherwise to set the content
	 * @param negaListener the negative button click listener
	 */
	public String showMessageDialog(Context context, CharSequence titleText, CharSequence messageText,
			String posiBtnText, DialogButtonListener posiListener, 
			CharSequence negaBtnText, DialogButtonListener negaListener){
		// A null button text hides that button, and two nulls hide the whole bar. The id is
		// returned even when the dialog was not shown.
		final BaseDialog dialog = createDialog(context);
		dialog.setTitle(titleText);
		dialog.setMessage(messageText);
		dialog.setOkButton(posiBtnText, posiListener);
		dialog.setCancelButton(negaBtnText, negaListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	public String showIconMessageDialog(Context context, CharSequence titleText, CharSequence messageText, int gravity, 
			String posiBtnText, DialogButtonListener posiListener, 
			CharSequence negaBtnText, DialogButtonListener negaListener) {
		final BaseDialog dialog = createDialog(context);
		dialog.setTitle(titleText);
		dialog.setMessage(messageText);
		dialog.setMessageGravity(gravity);
		dialog.setOkButton(posiBtnText, posiListener);
		dialog.setCancelButton(negaBtnText, negaListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	/**
	 * show a notice alert dialog with static text
	 */
	public String showNoticeDialog(Context context, CharSequence messageText,
			String posiBtnText, DialogButtonListener posiListener, 
			String negaBtnText, DialogButtonListener negaListener){
		// The title comes from the dialog_title_notice string resource.
		return showMessageDialog(context, context.getString(R.string.dialog_title_notice), messageText, 
				posiBtnText, posiListener, negaBtnText, negaListener);
	}
	
	public String showNoticeIconDialog(Context context, CharSequence messageText, int gravity, 
			String posiBtnText, DialogButtonListener posiListener, 
			CharSequence negaBtnText, DialogButtonListener negaListener) {
		return showIconMessageDialog(context, context.getString(R.string.dialog_title_notice), messageText, gravity,
				posiBtnText, posiListener, negaBtnText, negaListener);
	}
	
	/**
	 * show a custom view dialog
	 * @param titleText the title of the dialog, if empty string ("") it will hide the title view otherwise to set the content
	 * @param posiBtnText the positive button text if equals null then hide the positive button, otherwise to set the content
	 * @param posiListener the positive button click listener 
	 * @param negaBtnText the negative button text if equals null then hide the negative button, otherwise to set the content
	 * @param negaListener the negative button click listener
	 */
	public String showViewDialog(Context context, String titleText, View view, 
			String posiBtnText, DialogButtonListener posiListener, 
			String negaBtnText, DialogButtonListener negaListener){
		final BaseDialog dialog = createDialog(context);
		dialog.setTitle(titleText);
		dialog.setContent(view);
		dialog.setOkButton(posiBtnText, posiListener);
		dialog.setCancelButton(negaBtnText, negaListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	public String showSizedViewDialog(Context context, String titleText, View view,
			String posiBtnText, DialogButtonListener posiListener,
			String negaBtnText, DialogButtonListener negaListener,
			float ratio) {
		final BaseDialog dialog = createDialog(context);
		Window win = dialog.getWindow(); 
        WindowManager.LayoutParams lp = win.getAttributes();
        // Context must be an Activity for this cast. The height is ratio times the screen height;
        // for example, 0.6 on a 2000 px screen gives 1200 px.
        lp.height = (int) (ScreenUtils.getScreenHeightPixels((Activity) context) * ratio);
        win.setAttributes(lp);
        
		dialog.setTitle(titleText);
		dialog.setContent(view);
		dialog.setOkButton(posiBtnText, posiListener);
		dialog.setCancelButton(negaBtnText, negaListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	public String showCancelableViewDialog(Context context, String titleText, View view, 
			String posiBtnText, DialogButtonListener posiListener, 
			String negaBtnText, DialogButtonListener negaListener, 
			DialogInterface.OnKeyListener keyListener, boolean cancelable) {
		final BaseDialog dialog = createDialog(context);
		dialog.setTitle(titleText);
		dialog.setContent(view);
		// With false, Back does not close the dialog, but keyListener still receives key events.
		dialog.setCancelable(cancelable);
		dialog.setOkButton(posiBtnText, posiListener);
		dialog.setCancelButton(negaBtnText, negaListener);
		dialog.setOnKeyListener(keyListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	public String showIconViewDialog(Context context, int resId, String titleText, CharSequence messageText, 
			String posiBtnText, DialogButtonListener posiListener, 
			String negaBtnText, DialogButtonListener negaListener, 
			DialogInterface.OnKeyListener keyListener, boolean cancelable) {
		final BaseDialog dialog = createDialog(context);
		dialog.setTitle(titleText);
		// The icon is applied only when resId is greater than 0.
		dialog.setTitleIcon(resId);
		dialog.setCancelable(cancelable);
		dialog.setMessage(messageText);
		dialog.setOkButton(posiBtnText, posiListener);
		dialog.setCancelButton(negaBtnText, negaListener);
		dialog.setOnKeyListener(keyListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	/**
	 * The dialog is only shown when context is an active Activity.
	 * @param context
	 * @param view
	 */
	public String showEmptyViewDialog(Context context, View view, DialogInterface.OnKeyListener keyListener, boolean cancelable){
		final EmptyDialog dialog = createEmptyDialog(context);
		dialog.setContent(view);
		dialog.setCancelable(cancelable);
		dialog.setOnKeyListener(keyListener);
		showIfActive(context, dialog);
		String rid = dialog.getDialogId();
		return rid;
	}
	
	/**
	 * Shows the dialog only for an Activity context that is not finishing or restricted. Otherwise
	 * the dialog stays unshown and is removed from the registry.
	 */
	private void showIfActive(Context context, Dialog dialog){
		if(context != null && context instanceof Activity){
			Activity activity = (Activity)context;
			if (activity != null && !activity.isFinishing() && !activity.isRestricted()) {
				dialog.show();
				return;
			}
		}
		dialogs.values().remove(dialog);
	}
	
	/**
	 * text is displayed. value is only carried for the caller. selected is set only by the first
	 * constructor and stays false with the second.
	 */
	public static class DialogItem{
		public String text;
		public String value;
		public boolean selected;
		
		public DialogItem(String text, boolean selected){
			this.text = text;
			this.selected = selected;
		}
		
		public DialogItem(String value, String text){
			this.text = text;
			this.value = value;
		}
	}
}
