package com.zenmetec.app.services.entity.accident;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.ListView;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.accident.AccidentRecordListActivity;
import com.zenmetec.app.ui.activity.accident.SingleSignatureActivity;
import com.zenmetec.app.ui.activity.exam.reserve.ExamSupport;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The parties of an accident report: two parties may not share a licence, ID, vehicle, plate or
 * phone (the first match is named), and each responsibility code has its label; each party is
 * named by its identity and confirms with its own code; checked by signatures, the other party
 * signs from its own records; the agreement page is found by the accident's number.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentPartiesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	/** A new accident with the given parties (identities, numbered from 1); it becomes the current one. */
	private static AccidentManager accident(String place, String... identities) throws Exception {
		AccidentManager manager = Manager.INSTANCE.create(AccidentManager.class);
		AccidentManager.accidentNo = manager.selectSite(place, "113.3213,23.1367", ID, "1", "2", "0").jbbh;
		HunmanInfoParam[] parties = new HunmanInfoParam[identities.length];
		for (int i = 0; i < identities.length; i++) {
			parties[i] = new HunmanInfoParam();
			parties[i].rybh = String.valueOf(i + 1);
			parties[i].sfzmhm = identities[i];
		}
		manager.submitHumanInfo(Arrays.asList(parties));
		return manager;
	}

	private static AccidentPerson person(String rybh, String sfzmhm, String hphm, String sjhm) {
		AccidentPerson p = new AccidentPerson();
		p.rybh = rybh;
		p.sfzmhm = sfzmhm;
		p.hphm = hphm;
		p.sjhm = sjhm;
		return p;
	}

	@Test
	public void samePropertyOfTwoPartiesIsNamed() {
		AccidentPerson a = person("1", "110101199001011234", "京A12345", "13800138000");
		assertEquals("当事人1与当事人2身份证明号码相同",
				a.checkSameProperty(person("2", "110101199001011234", "京A12345", "13900139000")));
		assertEquals("当事人1与当事人2手机号码相同",
				a.checkSameProperty(person("2", "110101199202021234", "京B67890", "13800138000")));
		assertEquals("", a.checkSameProperty(person("2", "110101199202021234", "京B67890", "13900139000")));
		// empty values never match
		assertEquals("", person("1", "", "", "").checkSameProperty(person("2", "", "", "")));
		assertEquals("", a.checkSameProperty(null));
	}

	@Test
	public void responsibilityCodesHaveLabels() {
		BasicInfoResult r = new BasicInfoResult();
		String[] labels = { "全责", "主责", "同等", "次责", "无责" };
		for (int i = 0; i < labels.length; i++) {
			r.sgzr = String.valueOf(i + 1);
			assertEquals(labels[i], r.getDescBySgzr());
		}
		r.sgzr = "9";
		assertEquals("", r.getDescBySgzr());
	}

	@Test
	public void eachPartyNamedByItsIdentityAndConfirmsWithItsOwnCodeOnce() throws Exception {
		login();
		// the account, the registry's person (checkuserdrv.json), an identity known to neither
		AccidentManager manager = accident("广州市天河区体育西路1号", ID, "440101198505052345", "440101199202023456");
		StringBuilder names = new StringBuilder();
		for (BasicInfoResult p : manager.getAccidentInfo().ryxx) {
			names.append(p.xm).append(' ').append(p.sjhm).append(';');
		}
		assertEquals("张三 13800138000;王五 13500135000; ;", names.toString());
		String phone = manager.getSelfAgreement("1").dfsjhm;
		manager.requestCode("1", phone);
		String code = StubServer.lastSmsCode("13500135000");
		manager.checkCode(phone, code, "1");
		try {
			manager.checkCode(phone, code, "1");
			fail("a code served twice");
		} catch (ServiceResultException e) {
			assertEquals("E100201", e.getCode());
		}
	}

	@Test
	public void otherPartySignsFromItsOwnRecords() throws Exception {
		login();
		String other = "110101198707071234";
		AccidentManager manager = accident("广州市天河区体育西路2号", ID, other);
		String jbbh = AccidentManager.accidentNo;
		manager.checkType("2");
		manager.submitSingleSignature();
		assertEquals("1", manager.getSignatureResult().status);

		ExamSupport.login(other);
		AccidentRecordListActivity records = open(AccidentRecordListActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity()));
		ListView list = (ListView) records.findViewById(R.id.list_view);
		waitFor(() -> rows(list).contains(jbbh));
		assertTrue(!rows(list).contains("440100202611020001")); // the reporter's own accidents of the data file are not listed
		int row = 0;
		while (!texts(list.getAdapter().getView(row, null, list)).contains(jbbh)) {
			row++;
		}
		list.performItemClick(list.getAdapter().getView(row, null, list), row, 0);
		follow(SingleSignatureActivity.class);
		manager.submitSingleSignature();
		assertEquals("2", manager.getSignatureResult().status);
	}

	@Test
	public void agreementOfANewAccidentLoadsWithoutASession() throws Exception {
		login();
		String url = accident("广州市天河区体育西路3号", ID).submitSelfConclusion("1", "1");
		// as the WebView loads it: a plain GET, no session
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("广州市天河区体育西路3号"));
		}
	}
}
