/*
 * Drives the police-side collection screens against the stub server. Before every test the server
 * is reset to its data files' records and the shared location client is destroyed. partiesOf logs
 * in as the police account and opens the collected record at row 1, which awaits a handling
 * choice. It picks the given option and ends on the parties' page. parties fills identities and
 * plates in manual mode and follows to the named screen, so tests pass an option's layout id and
 * the screen expected after it. Other tests seed accidents through AccidentManager2. The last test
 * checks that a destroyed place screen keeps its latitude when a later location fix arrives.
 */
package com.zenmetec.app.ui.activity.accident.police;

import static com.zenmetec.app.ui.activity.accident.AccidentSelfFixTest.clickDialog;
import static com.zenmetec.app.ui.activity.accident.AccidentSelfFixTest.dialogText;
import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.zenmetec.app.common.event.Event;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.view.AccidentPersonDetailView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * The police side: from the collected records a new accident's time, place and weather (required)
 * are collected, then its site photos; a record's parties, then the written confirmation's photo
 * or the duties of every party, a third one added.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentPoliceTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** A location client left started by an earlier test would not report again; each test has the data files' records. */
	@Before
	public void freshLocation() {
		LocationProvider.destroy();
		// Unlike the other accident test classes, this reset keeps accidents created by one test
		// out of another test's list.
		StubServer.reset();
	}

	@Test
	public void newAccidentPlaceAndWeatherThenPhotos() throws Exception {
		login();
		CollectRecordListActivity records = open(CollectRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity(2)));
		records.onAdd(null);

		CollectAccidentPointActivity point = follow(CollectAccidentPointActivity.class);
		EditText place = (EditText) point.findViewById(R.id.sgdd_TextView);
		// Next is pressed only after the place has text, so weather is the missing field it
		// reports.
		waitFor(() -> place.getText().length() > 0);
		point.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请选择天气"));
		point.findViewById(R.id.tq_TextView).performClick();
		// The weather is chosen in a dialog by its visible text.
		clickDialog("晴");
		point.findViewById(R.id.next_btn).performClick();
		waitFor(point::isFinishing);
		follow(CollectSitePhotoActivity.class);
	}

	/** The police's record that awaits its way of handling, opened from the collected records and given one: the parties' page. */
	private static CollectPersonDetailActivity partiesOf(int dealType) throws Exception {
		login("110101198203031234"); // the police account, whose collected records these are
		CollectRecordListActivity records = open(CollectRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity(2)));
		ListView list = (ListView) records.findViewById(R.id.list_view);
		// At least two rows are needed because row 1 is opened below; the text check confirms some
		// row awaits a handling choice.
		waitFor(() -> list.getAdapter().getCount() >= 2);
		assertTrue(rows(list).contains("待选择处理方式"));
		// The record is picked by position, so this depends on the order of the reset data.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

		ChooseDealTypeActivity deal = follow(ChooseDealTypeActivity.class);
		// dealType is an option's layout id: first_layout leads to the written confirmation,
		// third_layout to the duties page.
		deal.findViewById(dealType).performClick();
		// The next screen is started only after this wait succeeds; peeking leaves the intent for
		// follow to take.
		waitFor(() -> shadowOf(deal).peekNextStartedActivity() != null);
		return follow(CollectPersonDetailActivity.class);
	}

	/** Types the parties' identities and plates by hand (切换手动输入), then 下一步: the screen it opens. */
	private static <T extends Activity> T parties(CollectPersonDetailActivity persons, Class<T> next, String... sfzmhmAndHphm) throws Exception {
		ViewGroup container = (ViewGroup) persons.findViewById(R.id.container_layout);
		// The values alternate identity and plate, so six values fill three party views; the
		// integer division ignores an odd trailing value.
		for (int i = 0; i < sfzmhmAndHphm.length / 2; i++) {
			// The party views are container_layout's children in order; for three pairs a third
			// view must already have been added.
			AccidentPersonDetailView party = (AccidentPersonDetailView) container.getChildAt(i);
			// changeView switches the party to manual entry before its identity and plate are
			// typed.
			party.changeView.performClick();
			party.sfzmhmEdit.setText(sfzmhmAndHphm[2 * i]);
			party.hphmEdit.setText(sfzmhmAndHphm[2 * i + 1]);
		}
		persons.findViewById(R.id.next_btn).performClick();
		waitFor(() -> shadowOf(persons).peekNextStartedActivity() != null);
		return follow(next);
	}

	@Test
	public void recordOpensDealTypeThenPartiesAreRequired() throws Exception {
		CollectPersonDetailActivity persons = partiesOf(R.id.third_layout);
		// With no party filled, next reports party 1's missing driver number or identity in a
		// dialog.
		persons.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText(), dialogText().contains("请扫描当事人1驾驶人编号或输入身份证明号码"));
	}

	/** 书面确认: the parties, the photo of the confirmation they signed; back at the collected records the accident is 已办结. */
	@Test
	public void writtenConfirmationsPhotoClosesTheAccident() throws Exception {
		UploadConfirmationPhotoActivity upload = parties(partiesOf(R.id.first_layout), UploadConfirmationPhotoActivity.class,
				"110101199001011234", "京A12345", "440101198505052345", "京B67890");
		// The photo view opens a picture dialog; 拍照 starts the camera for a result.
		upload.findViewById(R.id.photo_ImageView).performClick();
		clickDialog("拍照");
		Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
		// The image overwrites the file the activity prepared; REPLACE_EXISTING is needed because
		// Files.copy otherwise throws if that file already exists.
		Files.copy(Paths.get("steps/picture.png"), upload.photoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// The upload's completion is observed through its toast.
		waitFor(() -> String.valueOf(lastToast()).contains("上传成功"));
		upload.onNext(null);
		waitFor(upload::isFinishing);
		follow(AccidentBasicInfoActivity.class);

		// The accident this flow worked on is read from AccidentManager2.accidentNumber after the
		// confirmation has finished.
		String jbbh = AccidentManager2.accidentNumber;
		CollectRecordListActivity records = open(CollectRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity(2)));
		ListView list = (ListView) records.findViewById(R.id.list_view);
		// The list is reopened under the same police login and awaited until it contains the
		// accident.
		waitFor(() -> rows(list).contains(jbbh));
		String row = null;
		// Every line of the rows text is scanned, and the last line containing the number is kept.
		// The assertion message shows that line if its status is wrong.
		for (String r : rows(list).split("\n")) {
			if (r.contains(jbbh)) {
				row = r;
			}
		}
		assertTrue(row, row.contains("已办结"));
	}

	/** The camera cancelled, no photo is uploaded: the confirmation is not submitted. */
	@Test
	public void confirmationWithoutAnUploadedPhotoIsRefused() throws Exception {
		UploadConfirmationPhotoActivity upload = parties(partiesOf(R.id.first_layout), UploadConfirmationPhotoActivity.class,
				"110101199001011234", "京A12345", "440101198505052345", "京B67890");
		upload.findViewById(R.id.photo_ImageView).performClick();
		clickDialog("拍照");
		Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
		// The cancelled camera leaves the photo file unused, so next is refused with the
		// missing-photo message.
		shadowOf(upload).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
		upload.onNext(null);
		assertTrue(dialogText(), dialogText().contains("请上传事故认定书照片"));
	}

	/** 现场开单 with a third party added by the title's add button: the duties page has all three. */
	@Test
	public void thirdPartyAddedIsOnTheDutiesPage() throws Exception {
		CollectPersonDetailActivity persons = partiesOf(R.id.third_layout);
		// The title's right button adds a third party view before the three pairs are typed.
		persons.findViewById(R.id.actionbar_right_btn).performClick();
		OnlineFixActivity duties = parties(persons, OnlineFixActivity.class, "110101199001011234", "京A12345",
				"110101198505051234", "京C24680", "110101198707071234", "京D13579");
		GridView people = (GridView) duties.findViewById(R.id.gridView);
		// The duties page has one grid cell per party; selecting the third cell shows its plate.
		waitFor(() -> people.getAdapter().getCount() == 3);
		people.performItemClick(people.getAdapter().getView(2, null, people), 2, 2);
		assertEquals("京D13579", ((TextView) duties.findViewById(R.id.hphm_TextView)).getText().toString());
	}

	@Test
	public void reasonsListedAndSearched() throws Exception {
		login();
		// REQUEST_TYPE is passed as the int 1; three reasons must load before the search.
		AccidentReasonListActivity reasons = open(AccidentReasonListActivity.class, new Intent().putExtra("REQUEST_TYPE", 1));
		ListView list = (ListView) reasons.findViewById(R.id.common_listview);
		waitFor(() -> list.getAdapter().getCount() == 3);
		((EditText) reasons.findViewById(R.id.veh_search_et)).setText("变更车道");
		// The search is applied directly, and exactly one reason must remain.
		reasons.onSearch(list);
		assertEquals("机动车违反规定变更车道", rows(list).trim());
	}

	/** The facts to confirm are required; confirmed, each party signs. */
	@Test
	public void factsRequiredThenConfirmedAndSignedBySeveral() throws Exception {
		login();
		AccidentManager2.accidentNumber = "440100202612150001";
		AccidentManager.accidentNo = AccidentManager2.accidentNumber; // the parties asked are this accident's
		// The accident is assembled field by field and seeded with submitOnlineInfo, so the
		// confirmation screen has facts and one party with a duty to load.
		AccidentInfoEntity found = new AccidentInfoEntity();
		found.jbbh = AccidentManager2.accidentNumber;
		found.sgfssj = "2026-12-15 09:05";
		found.tq = "3";
		found.sgdd = "北京市东城区东单北大街";
		BasicInfoResult party = new BasicInfoResult();
		party.xm = "张三";
		party.sfzmhm = "110101199001011234";
		party.hphm = "京A12345";
		party.sgzr = "1";
		found.ryxx = new ArrayList<BasicInfoResult>(Arrays.asList(party));
		Manager.INSTANCE.create(AccidentManager2.class).submitOnlineInfo(found);
		ConfirmAccidentDetailActivity confirm = open(ConfirmAccidentDetailActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity(2)));
		EditText facts = (EditText) confirm.findViewById(R.id.editText1);
		// The facts field fills in from the loaded accident; its text is kept so it can be
		// restored after the empty case is checked.
		waitFor(() -> facts.getText().length() > 0);
		String text = facts.getText().toString();
		facts.setText("");
		confirm.findViewById(R.id.btn_next).performClick();
		// Empty facts are refused with a dialog on the first press.
		assertTrue(dialogText().contains("请填写事故事实及责任"));
		facts.setText(text);
		confirm.findViewById(R.id.btn_next).performClick();
		// With facts present, the press asks for confirmation; 确认 submits and finishes the screen.
		clickDialog("确认");
		waitFor(confirm::isFinishing);
		MultiSignatureActivity signatures = follow(MultiSignatureActivity.class);
		ListView people = (ListView) signatures.findViewById(R.id.listView);
		// getAdapter may still be null when the wait starts, so it is checked before counting.
		waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
		// An unsigned party row offers 点击签名.
		assertTrue(rows(people).contains("点击签名"));
	}

	/** The place screen closed: a later position fix of the shared location no longer reaches it. */
	@Test
	public void closedPlaceScreenHearsNoLaterFix() throws Exception {
		login("110101198203031234");
		// The controller is kept so the activity can be taken through pause, stop and destroy
		// explicitly.
		ActivityController<CollectAccidentPointActivity> screen = Robolectric.buildActivity(CollectAccidentPointActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CollectAccidentPointActivity.class)
						.putExtra("entity", new TotalAccidentEntity(2))).setup();
		CollectAccidentPointActivity point = screen.get();
		// The wait ends once latitude differs from Double.MAX_VALUE, that is, at the first fix the
		// screen receives.
		waitFor(() -> point.latitude != Double.MAX_VALUE);
		double located = point.latitude;
		// After destroy the screen must no longer take updates from the shared LocationProvider.
		screen.pause().stop().destroy();
		AtomicBoolean heard = new AtomicBoolean();
		// A new observer on the same provider shows when the next fix has been delivered, so the
		// closed screen has had its chance to receive it.
		LocationProvider.getInstance().addObserver(new Listener() {
			@Override
			public void onEvent(Event e) {
				heard.set(true);
			}
		});
		LocationProvider.getInstance().start();
		try {
			LocationClient.moveTo(39.93, 116.42);
			waitFor(heard::get);
		} finally {
			// The finally block clears LOCATION_LATITUDE and LOCATION_LONGITUDE even if the wait
			// fails, so the moved position does not carry into later tests.
			System.clearProperty("LOCATION_LATITUDE");
			System.clearProperty("LOCATION_LONGITUDE");
		}
		// A delta of 0 requires exactly the latitude seen before closing: the closed screen
		// ignored the fix at 39.93.
		assertEquals(located, point.latitude, 0);
	}
}
