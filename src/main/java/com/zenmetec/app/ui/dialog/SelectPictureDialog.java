/*
 * Bottom-anchored, full-width dialog with a select-picture button, a take-picture button and a
 * cancel button, each given a listener object holding this dialog. The pick and cancel callbacks
 * sit in package-private fields that such listeners in this package can reach. setSelectVisibility
 * shows or hides the select-picture button.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenmetec.app.ui.R;

/**
 * 设置修改照片的dialog
 * 
 */
public class SelectPictureDialog extends Dialog {

	/**
	 * May be null until setPickListener is called.
	 */
	PickListener pickListener;
	CancelListener cancelListener;
	private Button cancelButton;

	public PickListener getPickListener() {
		return pickListener;
	}

	public void setPickListener(PickListener pickListener) {
		this.pickListener = pickListener;
	}

	public SelectPictureDialog(Context context) {
		super(context, R.style.myBottomDialogStyle);

		initView();
	}

	/**
	 * 添加居中底部的选择框 
	 */
	private void initView() {
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);

		setContentView(R.layout.get_img_dialog);

		final int width;
		WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		width = getContext().getResources().getDisplayMetrics().widthPixels;
		params.width = width;
		window.setAttributes(params);

		findViewById(R.id.btn_select_pic).setOnClickListener(
				new GalleryClickListener(this));

		findViewById(R.id.btn_take_pic).setOnClickListener(
				new CameraClickListener(this));

		cancelButton = (Button) findViewById(R.id.btn_cancle);
		cancelButton.setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * 设置选择照片按钮的显示状态
	 */
	public void setSelectVisibility(int visibility){
		findViewById(R.id.btn_select_pic).setVisibility(visibility);
	}
	
	/**
	 * 设置取消按钮的文字和回调接口CancelListener
	 * @param cancelName 取消按钮显示文字
	 * @param cancelListener
	 */
	public void setCancelButton(String cancelName, CancelListener cancelListener) {
		// Only the label and stored callback change; the click handler set in initView stays.
		cancelButton.setText(cancelName);
		this.cancelListener = cancelListener;
	}
	
	/**
	 * 设置取消按钮的文字和回调接口CancelListener
	 * @param cancelName 取消按钮显示文字的资源id
	 * @param cancelListener
	 */
	public void setCancelButton(int cancelName, CancelListener cancelListener) {
		cancelButton.setText(cancelName);
		this.cancelListener = cancelListener;
	}

	public interface PickListener {
		public void onSelectPic(Dialog dialog);

		public void onTakePic(Dialog dialog);
	}
	
	public interface CancelListener {
		public void onCancel(Dialog dialog);
	}

}
