package com.zenmetec.app.ui.activity.accident.police;

import static com.zenmetec.app.ui.activity.accident.AccidentSelfFixTest.clickDialog;
import static com.zenmetec.app.ui.activity.accident.AccidentSelfFixTest.dialogText;
import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager2;
import com.zenmetec.app.mapper.location.LocationProvider;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The police side: from the collected records a new accident's time, place and weather (required)
 * are collected, then its site photos.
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

	/** A location client left started by an earlier test would not report again. */
	@Before
	public void freshLocation() {
		LocationProvider.destroy();
	}

	@Test
	public void newAccidentPlaceAndWeatherThenPhotos() throws Exception {
		login();
		CollectRecordListActivity records = open(CollectRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity(2)));
		records.onAdd(null);

		CollectAccidentPointActivity point = follow(CollectAccidentPointActivity.class);
		EditText place = (EditText) point.findViewById(R.id.sgdd_TextView);
		waitFor(() -> place.getText().length() > 0);
		point.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请选择天气"));
		point.findViewById(R.id.tq_TextView).performClick();
		clickDialog("晴");
		point.findViewById(R.id.next_btn).performClick();
		waitFor(point::isFinishing);
		follow(CollectSitePhotoActivity.class);
	}

	@Test
	public void recordOpensDealTypeThenPartiesAreRequired() throws Exception {
		login("110101198203031234"); // the police account, whose collected records these are
		CollectRecordListActivity records = open(CollectRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity(2)));
		ListView list = (ListView) records.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter().getCount() >= 2);
		assertTrue(rows(list).contains("待选择处理方式"));
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

		ChooseDealTypeActivity deal = follow(ChooseDealTypeActivity.class);
		deal.findViewById(R.id.third_layout).performClick();
		waitFor(() -> shadowOf(deal).peekNextStartedActivity() != null);
		CollectPersonDetailActivity persons = follow(CollectPersonDetailActivity.class);
		persons.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText(), dialogText().contains("请扫描当事人1驾驶人编号或输入身份证明号码"));
	}

	@Test
	public void reasonsListedAndSearched() throws Exception {
		login();
		AccidentReasonListActivity reasons = open(AccidentReasonListActivity.class, new Intent().putExtra("REQUEST_TYPE", 1));
		ListView list = (ListView) reasons.findViewById(R.id.common_listview);
		waitFor(() -> list.getAdapter().getCount() == 3);
		((EditText) reasons.findViewById(R.id.veh_search_et)).setText("变更车道");
		reasons.onSearch(list);
		assertEquals("机动车违反规定变更车道", rows(list).trim());
	}

	/** The facts to confirm are required; confirmed, each party signs. */
	@Test
	public void factsRequiredThenConfirmedAndSignedBySeveral() throws Exception {
		login();
		AccidentManager2.accidentNumber = "440100202612150001";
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
		waitFor(() -> facts.getText().length() > 0);
		String text = facts.getText().toString();
		facts.setText("");
		confirm.findViewById(R.id.btn_next).performClick();
		assertTrue(dialogText().contains("请填写事故事实及责任"));
		facts.setText(text);
		confirm.findViewById(R.id.btn_next).performClick();
		clickDialog("确认");
		waitFor(confirm::isFinishing);
		MultiSignatureActivity signatures = follow(MultiSignatureActivity.class);
		ListView people = (ListView) signatures.findViewById(R.id.listView);
		waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
		assertTrue(rows(people).contains("点击签名"));
	}
}
