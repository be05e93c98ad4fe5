/*
 * Drives the insurance screens under Robolectric against a stub server, which the class starts
 * once before its tests and stops after them. One test loads the insurer list and narrows it with
 * the search field. The other test walks a claim from the accident's insurance screen to the
 * bank-card form. It presses next once for each required field, then reads the sent card back from
 * the status screen. Both tests log in first. Several steps depend on the static
 * AccidentManager.accidentNo, so it is set before each click that depends on it.
 */
package com.zenmetec.app.ui.activity.accident;

import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Insurance: the insurers, a claim waiting for a bank card: the card (its required fields first) is
 * sent and the claim's status shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentInsuranceTest {

	/**
	 * Runs once for the whole class, so both tests share one running stub server and any state it
	 * keeps between them.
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
	 * Joins the text of the latest dialog's view tree. It throws a NullPointerException when no
	 * dialog has been shown, so it is called only right after a click that opens one.
	 */
	private static String dialogText() {
		return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	@Test
	public void insurersListedAndSearched() throws Exception {
		login();
		InsuranceCorpListActivity corps = open(InsuranceCorpListActivity.class, new Intent());
		ListView list = (ListView) corps.findViewById(R.id.common_listview);
		// The three rows must be loaded before searching, since filtering an empty adapter would
		// leave nothing to compare.
		waitFor(() -> list.getAdapter().getCount() == 3);
		((EditText) corps.findViewById(R.id.veh_search_et)).setText("平安");
		// onSearch is called directly with the list instead of through a click; it applies the
		// typed text as the filter.
		corps.onSearch(list);
		// The trim allows whitespace around the joined row text, so exactly one insurer's name
		// must remain.
		assertEquals("中国平安财产保险股份有限公司", rows(list).trim());
	}

	@Test
	public void bankCardNeedsItsFieldsThenIsSent() throws Exception {
		login();
		// An empty TotalAccidentEntity goes in under the "entity" key, the same key the later
		// screens read back.
		AccidentInsuranceActivity insurance = open(AccidentInsuranceActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity()));
		AccidentManager.accidentNo = "440100202611150002"; // an accident without a claim
		// On the accident without a claim the screen stays open and answers with a dialog, which
		// the wait matches by its text.
		insurance.findViewById(R.id.zxds_TextView).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogText().contains("无数据"));
		// With an accident that has a claim, the same click finishes this screen and starts the
		// next one.
		AccidentManager.accidentNo = "440100202611020001";
		insurance.findViewById(R.id.zxds_TextView).performClick();
		waitFor(insurance::isFinishing);
		// The started intent is taken from the application's shadow, so the card screen receives
		// exactly the entity the insurance screen passed on.
		TotalAccidentEntity entity = (TotalAccidentEntity) shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity().getSerializableExtra("entity");
		// Clears the phone number held in the entity's bank account data, so the phone check
		// further down has an empty field to reject.
		entity.insuranceStatusResult.getYhzhxx().setSjhm("");

		SendBankcardActivity card = open(SendBankcardActivity.class, new Intent().putExtra("entity", entity));
		// Pressed with nothing chosen, the form names only the first missing field, the issuing
		// bank; each press reports one field, in order.
		card.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请选择发卡银行"));

		card.findViewById(R.id.fkyh_TextView).performClick();
		// Clicking the bank field starts BankListActivity for a result; follow hands back that
		// started screen so it can be driven here.
		BankListActivity banks = follow(BankListActivity.class);
		ListView list = (ListView) banks.findViewById(R.id.common_listview);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Row 1 is picked, which the assertion below expects to be 中国建设银行.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// The bank list's result intent is handed to the card screen explicitly, matched by the
		// request intent; only then is the bank field filled.
		shadowOf(card).receiveResult(banks.getIntent(), Activity.RESULT_OK, shadowOf(banks).getResultIntent());
		assertEquals("中国建设银行", ((TextView) card.findViewById(R.id.fkyh_TextView)).getText().toString());

		// With the bank set, the presses stop at the card number and then at the phone, each only
		// after the fields before it are filled.
		card.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请输入银行卡号"));
		((EditText) card.findViewById(R.id.kh_TextView)).setText("6227000012345678901");
		card.findViewById(R.id.next_btn).performClick();
		assertTrue(dialogText().contains("请输入车主联系方式"));
		((EditText) card.findViewById(R.id.sjhm_TextView)).setText("13800138000");
		card.findViewById(R.id.next_btn).performClick();
		// A complete form is sent; the screen finishes and opens the status screen.
		waitFor(card::isFinishing);
		InsuranceDealStatusActivity status = follow(InsuranceDealStatusActivity.class);
		// The status screen shows the claim state and repeats the bank and card number entered
		// above.
		assertEquals("已报案", ((TextView) status.findViewById(R.id.lpzt_TextView)).getText().toString());
		assertEquals("中国建设银行", ((TextView) status.findViewById(R.id.fkyh_TextView)).getText().toString());
		assertEquals("6227000012345678901", ((TextView) status.findViewById(R.id.kh_TextView)).getText().toString());
	}
}
