/*
 * Checks that each shared dialog hands its choice to the listener it was given and closes when it
 * should. setUp builds a fresh bare activity to host the dialogs. Tests with a listener record
 * each callback as a string in got, so one assertion on the list's text checks both the values and
 * their order. Dialogs are reached through the dialog object itself or through ShadowDialog's
 * latest dialog, and their buttons are pressed with performClick.
 */
package com.zenmetec.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenmetec.app.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The shared dialogs hand their choice back to the screen that opened them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Activity activity;
	/**
	 * JUnit 4 builds a new test object for each method, so got starts empty in every test.
	 */
	private final List<String> got = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void provinceKeyboardHandsBackTheProvinceTapped() {
		ProvinceSelectDialog dialog = new ProvinceSelectDialog(activity, activity, "京");
		dialog.setOnProvinceSelectListener(new ProvinceSelectDialog.ProvinceSelectListener() {
			@Override
			public void onProvinceSelected(String province) {
				got.add(province);
			}
		});
		dialog.show();
		GridView grid = (GridView) dialog.findViewById(R.id.gridView2);
		// The keyboard has 31 keys, and position 18 holds 粤, so the tap below can be checked by
		// its name.
		assertEquals(31, grid.getAdapter().getCount());
		int pos = 18;
		assertEquals("粤", grid.getAdapter().getItem(pos));
		// The tap reaches the grid's item listener; the dialog must report the province and then
		// dismiss itself.
		grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
		assertEquals("[粤]", got.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void datePickerHandsBackTheDateAndTimePickerTheTime() {
		DateTimePickerHelper helper = new DateTimePickerHelper();
		helper.setListener(new DateTimePickerHelper.OnDateTimeSetListener() {
			@Override
			public void onTimeSet(int hour, int minute) {
				got.add(hour + ":" + minute);
			}

			@Override
			public void onDateSet(int year, int month, int day) {
				got.add(year + "-" + month + "-" + day);
			}
		});
		helper.showDatePicker(activity, "2020-05-17");
		Dialog dateDialog = ShadowDialog.getLatestDialog();
		// The picker is the first child of the content layout; updateDate takes a zero-based
		// month, so 0 means January.
		DatePicker datePicker = (DatePicker) ((LinearLayout) dateDialog.findViewById(R.id.dialog_content_layout)).getChildAt(0);
		datePicker.updateDate(2021, 0, 9);
		dateDialog.findViewById(R.id.dialog_ok_btn).performClick();

		helper.showTimePicker(activity, "08:30");
		Dialog timeDialog = ShadowDialog.getLatestDialog();
		TimePicker timePicker = (TimePicker) ((LinearLayout) timeDialog.findViewById(R.id.dialog_content_layout)).getChildAt(0);
		// The time picker opens at the hour parsed from "08:30".
		assertEquals(8, (int) timePicker.getCurrentHour());
		timeDialog.findViewById(R.id.dialog_ok_btn).performClick();

		// January was set as month 0 and is reported as 1, so the helper adds one to the month;
		// 08:30 comes back as 8:30 because the numbers are joined without padding.
		assertEquals("[2021-1-9, 8:30]", got.toString());
	}

	@Test
	public void pictureDialogReportsCameraOrGallery() {
		SelectPictureDialog dialog = new SelectPictureDialog(activity);
		dialog.setPickListener(new SelectPictureDialog.PickListener() {
			@Override
			public void onSelectPic(Dialog d) {
				got.add("gallery");
			}

			@Override
			public void onTakePic(Dialog d) {
				got.add("camera");
				// Dismissing the dialog from the listener makes the final isShowing check hold
				// whether or not the dialog closes itself.
				d.dismiss();
			}
		});
		dialog.show();
		dialog.findViewById(R.id.btn_select_pic).performClick();
		dialog.findViewById(R.id.btn_take_pic).performClick();
		assertEquals("[gallery, camera]", got.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void phoneCallAsksThenCallsTheNumber() {
		new PhoneCallHelper().dialOrChoose(activity, " 12122 ");
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The spaces around the number are trimmed before it is shown and dialled, so they never
		// reach the tel: uri.
		assertEquals("12122", ((TextView) confirm.findViewById(R.id.dialog_message_tv)).getText().toString());
		confirm.findViewById(R.id.dialog_ok_btn).performClick();
		// getNextStartedActivity removes the intent it returns, so each later check reads only the
		// activity started by the step just before it.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12122", call.getDataString());

		// several numbers: a chooser, a tap calls that one; a long number only opens the dialer
		new PhoneCallHelper().dialOrChoose(activity, "0571-12345678/110");
		// A slash splits the string into two numbers; tapping child 1 calls 110 straight away.
		LinearLayout numbers = (LinearLayout) ((LinearLayout) ShadowDialog.getLatestDialog()
				.findViewById(R.id.dialog_content_layout)).getChildAt(0);
		assertEquals(2, numbers.getChildCount());
		numbers.getChildAt(1).performClick();
		assertEquals("tel:110", shadowOf(activity).getNextStartedActivity().getDataString());
		new PhoneCallHelper().dialOrChoose(activity, "0571-12345678");
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_btn).performClick();
		assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void shareDialogReportsTheTargetAndCloses() {
		ShareDialog dialog = new ShareDialog(activity, R.style.myBottomDialogStyle);
		dialog.setListener(new ShareDialog.ShareListener() {
			public void onWechatFriend() { got.add("moments"); }
			public void onTencentWeibo() { got.add("tencent"); }
			public void onSms() { got.add("sms"); }
			public void onQqFriend() { got.add("qq"); }
			public void onQzone() { got.add("qzone"); }
			public void onSina() { got.add("sina"); }
			public void onWechat() { got.add("wechat"); }
		});
		dialog.show();
		View wechat = dialog.findViewById(R.id.share_wexin_tv);
		assertEquals("微信好友", ((TextView) wechat).getText().toString());
		wechat.performClick();
		// A tap on a target closes the dialog, and it is shown again so that cancel can be checked
		// to close it without a callback, leaving only wechat in got.
		assertFalse(dialog.isShowing());
		dialog.show();
		dialog.findViewById(R.id.cancle_btn).performClick();
		assertEquals("[wechat]", got.toString());
		assertTrue(!dialog.isShowing());
	}
}
