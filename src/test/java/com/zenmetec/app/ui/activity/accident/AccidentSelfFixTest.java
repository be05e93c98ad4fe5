/*
 * Walks the self-settlement flow screen by screen against the stub server. Each activity is opened
 * with a TotalAccidentEntity extra, and the tests follow the activity it starts. Tests set the
 * static AccidentManager.accidentNo where the screens read the current accident. Others first
 * create an accident through AccidentManager, so later steps have one to work on. dialogText and
 * clickDialog are public and reused by the other accident tests; they read or click inside the
 * latest dialog's view tree by text. Signing dispatches touch events to the pad and hands the
 * pad's result back to the screen that opened it.
 */
package com.zenmetec.app.ui.activity.accident;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.entity.accident.HunmanInfoParam;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.chooseplate.ProtocolActivity;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.view.AccidentUserInfoView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Settling a minor accident oneself: the accident's state and side, the parties' form (its required
 * fields first), the SMS check of the other party, on to the signatures; checked by signatures, the
 * other party signs from its own records.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // a saved signature is read from its pixels
public class AccidentSelfFixTest {

	/**
	 * Started once per class, so accidents one test creates on the server remain for the later
	 * tests here.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/**
	 * Returns an empty string when no dialog exists or the latest one is dismissed, so it can be
	 * polled in a wait before a dialog appears.
	 */
	public static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
	}

	/** Clicks the view of the latest dialog that shows the text. */
	public static void clickDialog(String text) {
		// Throws a NullPointerException if no dialog has been shown. A missing text fails the
		// assertion, and the failure message includes the dialog's visible text.
		View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertTrue(text + " not in " + dialogText(), v != null);
		v.performClick();
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose whole text equals
	 * the given string, so a view holding it among other words does not match. Buttons are
	 * TextViews, so they are found as well.
	 */
	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void newAccidentPlacedOnTheMapThenSitePhotosAreAsked() throws Exception {
		login();
		AccidentRecordListActivity records = open(AccidentRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity()));
		// onAdd is called with a null view; only the screen it starts matters here.
		records.onAdd(null);
		// The list has already had its fix from the shared location client, which reports again
		// only after its scan span: start the map screen on a fresh client.
		LocationProvider.destroy();
		AccidentPointActivity point = follow(AccidentPointActivity.class);
		TextView place = (TextView) point.findViewById(R.id.sgdd_TextView);
		// The place field fills in once a location is reported; the wait matches part of that
		// address.
		waitFor(() -> place.getText().toString().contains("东长安街"));
		point.onNext(null);
		waitFor(point::isFinishing);

		// The map screen's next step starts ProtocolActivity, carrying the screen that follows in
		// its "class" extra. The test checks both, then opens that screen itself with a copy of
		// the intent.
		Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ProtocolActivity.class.getName(), notice.getComponent().getClassName());
		assertEquals(CaptureSitePhotoActivity.class, notice.getSerializableExtra("class"));
		CaptureSitePhotoActivity photos = open(CaptureSitePhotoActivity.class, new Intent(notice));
		assertTrue(texts(photos.findViewById(R.id.site_01_Layout)).contains("侧前方"));
		photos.onNext(null);
		// Next with no photos names all three missing positions in a single message.
		waitFor(() -> dialogText().contains("侧前方、侧后方、碰撞部位照片未上传"));
	}

	@Test
	public void stateSidePartiesThenSmsCheck() throws Exception {
		login();
		AccidentManager.accidentNo = "440100202612140004"; // the accident as its record or map screen sets it
		TotalAccidentEntity entity = new TotalAccidentEntity();
		entity.clfs = "1";
		ChooseAccidentStateActivity states = open(ChooseAccidentStateActivity.class, new Intent().putExtra("entity", entity));
		states.onNext(null);
		// The state is required first; next with nothing chosen only shows a dialog.
		assertTrue(dialogText().contains("请选择事故情形"));
		ExpandableListView list = (ExpandableListView) states.findViewById(R.id.expandableList);
		// Selects flat position 1 of the expandable list; the next press then asks for the side,
		// answered with A方 in its dialog.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		states.onNext(null);
		clickDialog("A方");

		SelfFixActivity form = follow(SelfFixActivity.class);
		AccidentUserInfoView one = (AccidentUserInfoView) form.findViewById(R.id.party_one_layout);
		AccidentUserInfoView two = (AccidentUserInfoView) form.findViewById(R.id.party_two_layout);
		// Waiting for the second party's plate ensures the loaded accident has filled both party
		// views before the first one's insurer is checked.
		waitFor(() -> "粤B67890".equals(two.hphmView.getText().toString()));
		assertEquals("中国人民财产保险股份有限公司", one.bxgsView.getText().toString());
		form.onNext(null);
		// The damage location is required, and the form accepts only once both parties' fields are
		// filled.
		assertTrue(dialogText().contains("请选择车损部位"));
		one.csbwView.setText("车头");
		two.csbwView.setText("车尾");
		form.onNext(null);
		waitFor(form::isFinishing);

		SelectCheckTypeActivity check = follow(SelectCheckTypeActivity.class);
		// zxxs leads to the SMS check; ycdz, used in otherPartySignsFromItsOwnRecords, leads to
		// the single-signature screen instead.
		check.findViewById(R.id.zxxs_imageView).performClick();
		waitFor(check::isFinishing);
		CheckShortMessageActivity sms = follow(CheckShortMessageActivity.class);
		TextView info = (TextView) sms.findViewById(R.id.acci_info_TextView);
		// The accident summary must load before a code is requested; it names both plates.
		waitFor(() -> info.getText().toString().contains("粤A12345与粤B67890"));
		sms.findViewById(R.id.btn_next).performClick();
		// An empty code sets an error on the field instead of opening a dialog; String.valueOf
		// keeps the comparison working if getError is null.
		assertEquals(sms.getString(R.string.input_verify_code), String.valueOf(((EditText) sms.findViewById(R.id.code_et)).getError()));
		// The code request is awaited through its toast; the code typed next comes from
		// StubServer.lastSmsCode for the other party's phone.
		sms.findViewById(R.id.get_code_tv).performClick();
		waitFor(() -> String.valueOf(lastToast()).contains("发送验证码成功"));
		((EditText) sms.findViewById(R.id.code_et)).setText(StubServer.lastSmsCode("13400134000"));
		sms.findViewById(R.id.btn_next).performClick();
		waitFor(sms::isFinishing);
		// A correct code finishes the check and opens the signature screen.
		follow(SubmitSignatureActivity.class);
	}

	@Test
	public void scannedVehicleLicenceFillsItsPlateOrIsRefused() throws Exception {
		login();
		CaptureLicenseInfoActivity form = open(CaptureLicenseInfoActivity.class, new Intent().putExtra("entity", new TotalAccidentEntity()));
		EditText plate = (EditText) form.findViewById(R.id.hphm_B_EditText);
		// The scan runs twice. The first number fills the plate. The second is refused, so the
		// plate keeps 粤A54321 and that loop's wait passes at once.
		for (String number : new String[] {"X440001000003", "X000000000000"}) {
			form.onScan(form.findViewById(R.id.scan_xsz_B_imageView));
			Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
			// The scanner's answer is delivered by hand as a result intent with the scanned text
			// under "result".
			shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", number));
			waitFor(() -> "粤A54321".equals(plate.getText().toString()));
		}
		// The refused scan is reported in a dialog.
		waitFor(() -> dialogText().contains("无此机动车信息"));
	}

	@Test
	public void assistantChecksBothPartiesCodes() throws Exception {
		login();
		AccidentManager.accidentNo = "440100202612140004"; // an accident whose two parties have phones
		// In assistant mode one screen takes both parties' codes, one for each phone number in
		// simpleInfoResult.
		TotalAccidentEntity entity = new TotalAccidentEntity(TotalAccidentEntity.OPERATION_ASSISTANT);
		entity.clfs = "1";
		CheckShortMessage2Activity sms = open(CheckShortMessage2Activity.class, new Intent().putExtra("entity", entity));
		// Both phone numbers used below come from simpleInfoResult, so the code request waits
		// until it has loaded.
		waitFor(() -> sms.accident.simpleInfoResult != null);
		sms.findViewById(R.id.get_code_tv).performClick();
		waitFor(() -> String.valueOf(lastToast()).contains("发送验证码成功"));
		((EditText) sms.findViewById(R.id.code_et)).setText(StubServer.lastSmsCode(sms.accident.simpleInfoResult.bfsjhm));
		((EditText) sms.findViewById(R.id.code_et2)).setText("000000");
		// A wrong second code is refused with a dialog and the screen stays open.
		sms.findViewById(R.id.btn_next).performClick();
		waitFor(() -> dialogText().contains("手机短信验证码错误"));
		((EditText) sms.findViewById(R.id.code_et2)).setText(StubServer.lastSmsCode(sms.accident.simpleInfoResult.dfsjhm));
		// With both codes right the check finishes and opens the signature screen.
		sms.findViewById(R.id.btn_next).performClick();
		waitFor(sms::isFinishing);
		follow(SubmitSignatureActivity.class);
	}

	@Test
	public void licencePhotoOfAnUnknownPartyIsReviewed() throws Exception {
		login();
		AccidentManager manager = Manager.INSTANCE.create(AccidentManager.class);
		// The accident is built through the manager instead of the screens. The number selectSite
		// returns is stored as the current accident before the photo, parties and licence photo
		// are submitted.
		AccidentManager.accidentNo = manager.selectSite("天津市和平区南京路100号", "117.2008,39.0842", ID, "1", "2", "0").jbbh;
		manager.uploadScenePhoto("stubs/server/data/pic/wf1.png", "21");
		submitParties(manager, "120101199303033456");
		manager.submitLicensePhoto();
		VerifyLicensePhotoActivity review = open(VerifyLicensePhotoActivity.class, new Intent().putExtra("entity", new TotalAccidentEntity()));
		// under review (返回), asked again after its wait: passed (下一步)
		TextView next = (TextView) review.findViewById(R.id.btn_next);
		waitFor(() -> "返回".equals(next.getText().toString()));
		// idleFor runs every main-thread task due within the next 11 seconds, so a delayed task on
		// the screen fires without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		waitFor(() -> "下一步".equals(next.getText().toString()));
	}

	/** The accident's two parties as its form submits them: the account (1) and the identity given (2). */
	private static void submitParties(AccidentManager manager, String other) throws Exception {
		HunmanInfoParam one = new HunmanInfoParam();
		one.rybh = "1";
		one.sfzmhm = ID;
		HunmanInfoParam two = new HunmanInfoParam();
		two.rybh = "2";
		two.sfzmhm = other;
		// Both parties go up in one call, the account's party first.
		manager.submitHumanInfo(Arrays.asList(one, two));
	}

	/** Signs on the pad that the signature screen opens for the given slot, as a finger would. */
	private static void sign(Activity screen, int slot) throws Exception {
		// slot is the id of the clickable area for the party who signs; clicking it starts
		// SignaturePadActivity.
		screen.findViewById(slot).performClick();
		SignaturePadActivity pad = follow(SignaturePadActivity.class);
		drawSignature(pad.findViewById(R.id.signature_pad));
		// Save writes the signature and finishes the pad; the wait makes sure its result intent is
		// set before it is read.
		pad.findViewById(R.id.save_button).performClick();
		waitFor(pad::isFinishing);
		// The pad's result is delivered to the screen explicitly, matched by the pad's intent;
		// without this the screen never sees the signature.
		shadowOf(screen).receiveResult(pad.getIntent(), Activity.RESULT_OK, shadowOf(pad).getResultIntent());
	}

	/** A finger signs on the pad, starting at (20,20). */
	private static void drawSignature(View surface) {
		// Every event shares down time t and moves forward 50 ms, forming one stroke through
		// (20,20), (80,60) and (140,30); the resize test reads the pixel at (20,20).
		long t = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 140, 30, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 140, 30, 0));
	}

	@Test
	public void bothPartiesSignThenTheAgreementIsShown() throws Exception {
		login();
		TotalAccidentEntity entity = new TotalAccidentEntity();
		entity.clfs = "1";
		SubmitSignatureActivity screen = open(SubmitSignatureActivity.class, new Intent().putExtra("entity", entity));
		// Pressed before any signing, next asks for this party's signature, and after it for the
		// other party's, so the two checks are reached in turn.
		screen.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("请本方当事人进行电子签名"));
		sign(screen, R.id.one_layout);
		screen.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("请对方当事人进行电子签名"));
		sign(screen, R.id.two_layout);
		screen.findViewById(R.id.btn_next).performClick();
		// peekNextStartedActivity waits without consuming the intent, so follow can still take it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		follow(AccidentDetailInfoActivity.class);
	}

	@Test
	public void signatureIsKeptWhenThePadIsResizedBeforeSaving() throws Exception {
		login();
		TotalAccidentEntity entity = new TotalAccidentEntity();
		entity.clfs = "1";
		SubmitSignatureActivity screen = open(SubmitSignatureActivity.class, new Intent().putExtra("entity", entity));
		screen.findViewById(R.id.one_layout).performClick();
		SignaturePadActivity pad = follow(SignaturePadActivity.class);
		View surface = pad.findViewById(R.id.signature_pad);
		drawSignature(surface);
		// the soft keyboard takes half of the pad's height
		surface.layout(surface.getLeft(), surface.getTop(), surface.getRight(), surface.getTop() + surface.getHeight() / 2);
		pad.findViewById(R.id.save_button).performClick();
		waitFor(pad::isFinishing);
		// The pad returns the saved image as a File under "FILE".
		File saved = (File) shadowOf(pad).getResultIntent().getSerializableExtra("FILE");
		// The pixel at (20,20), where the stroke began, must be dark: a red channel below 128
		// shows the stroke survived the pad losing half its height before saving.
		assertTrue(Color.red(BitmapFactory.decodeFile(saved.getAbsolutePath()).getPixel(20, 20)) < 128);
	}

	@Test
	public void otherPartySignsFromItsOwnRecords() throws Exception {
		login();
		AccidentManager manager = Manager.INSTANCE.create(AccidentManager.class);
		// The reporter's account creates the accident, and the second party gets the identity that
		// logs in later.
		String jbbh = manager.selectSite("广州市天河区体育西路2号", "113.3213,23.1367", ID, "1", "2", "0").jbbh;
		AccidentManager.accidentNo = jbbh;
		submitParties(manager, "110101198707071234");
		// the reporter chooses the other party's signature (its own phone)
		SelectCheckTypeActivity check = open(SelectCheckTypeActivity.class, new Intent().putExtra("entity", new TotalAccidentEntity()));
		// ycdz finishes the check screen and opens SingleSignatureActivity on the reporter's side.
		check.findViewById(R.id.ycdz_imageView).performClick();
		waitFor(check::isFinishing);
		follow(SingleSignatureActivity.class);

		// the other party's 我的事故记录 lists the accident, which opens its signature screen
		login("110101198707071234");
		// The record list, now under the other party's login, must list the same accident.
		AccidentRecordListActivity records = open(AccidentRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity()));
		ListView list = (ListView) records.findViewById(R.id.list_view);
		waitFor(() -> rows(list).contains(jbbh));
		// The wait above has made sure some row holds jbbh, so this scan stops within the list.
		int row = 0;
		while (!texts(list.getAdapter().getView(row, null, list)).contains(jbbh)) {
			row++;
		}
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		SingleSignatureActivity screen = follow(SingleSignatureActivity.class);
		// The other party signs in slot one_layout of its own screen and then sends.
		sign(screen, R.id.one_layout);
		screen.findViewById(R.id.btn_next).performClick();
		waitFor(screen::isFinishing);
	}

	@Test
	public void insuranceDateIsPickedAfterTheFormIsRecreated() throws Exception {
		login();
		AccidentManager.accidentNo = "440100202612140004";
		ActivityController<SelfFixActivity> form = Robolectric.buildActivity(SelfFixActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				SelfFixActivity.class).putExtra("entity", new TotalAccidentEntity())).setup();
		// Opens party one's insurance date picker through onViewAction with 0; the picker must
		// still work after the activity is recreated.
		form.get().onViewAction(form.get().findViewById(R.id.party_one_layout).findViewById(R.id.bxqj_TextView), 0);
		form.recreate();
		// After recreation the latest dialog must still be a DatePickerDialog whose confirm button
		// responds.
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click queued before the dialog's state is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!date.isShowing());
	}
}
