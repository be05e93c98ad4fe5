package com.zenmetec.app.services.entity.accident;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parties of an accident report: two parties may not share a licence, ID, vehicle, plate or
 * phone (the first match is named), and each responsibility code has its label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccidentPartiesTest {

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
}
