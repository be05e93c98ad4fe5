/*
 * Exercises manager classes against StubServer and also directly. It covers a list fetch through
 * RecommendManager, a password change without login through UserManager, and error-message mapping
 * in BaseUserService. It also covers the fixed reason lookup in VehicleCertBase and the unread
 * count over HotRecResult rows in the BufService database. Each test starts StubServer in a
 * signed-out state and stops the server afterwards.
 */
package com.zenmetec.app.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.zenmetec.app.common.auth.AuthenticateManager;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.manager.entity.vehicle.ReasonResultEntity;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.recommend.RecommendManager;
import com.zenmetec.app.manager.user.UserManager;
import com.zenmetec.app.manager.vehicle.VehicleCertBase;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.services.packet.PacketEntity;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The rules the managers apply to what the services return: answers reach the screens as
 * entities, failures as ServiceResultException with the server's code and a readable message.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerRulesTest {

	@Before
	public void startServer() throws Exception {
		StubServer.start();
		// Signed out and without a session, whatever an earlier test in this sandbox left behind.
		AuthenticateManager.getInstance().logout(false);
		// The static session id is cleared together with the logout, so requests start without an
		// id an earlier test may have set.
		PacketEntity.sessionId = "";
	}

	@After
	public void stopServer() {
		StubServer.stop();
	}

	@Test
	public void answersBecomeEntitiesAndFailuresCarryTheServerCode() throws Exception {
		// An empty string and null are passed as arguments. Only the first item's title is relied
		// on.
		List<HotRecResult> news = Manager.INSTANCE.create(RecommendManager.class).getRecommendList("", null);
		assertEquals("冬季道路交通安全出行提示", news.get(0).xwbt);

		try {
			// No user is signed in, so the call is expected to throw instead of returning. The
			// exception carries E100000 as its code.
			Manager.INSTANCE.create(UserManager.class).updatePassword(null, "Test1234", "Test5678");
			fail("changing the password needs a login");
		} catch (ServiceResultException e) {
			assertEquals("E100000", e.getCode());
		}
	}

	@Test
	public void errorMessagesAndFixedReasons() {
		BaseUserService service = new BaseUserService();
		// A message from the server is returned as is. With no message, a known code falls back to
		// its fixed text and an unknown code to an empty string.
		assertEquals("服务器忙", service.getErrorMessage(response("500", "服务器忙")));
		assertEquals("用户未登录", service.getErrorMessage(response("E100000", null)));
		assertEquals("", service.getErrorMessage(response("X999", null)));

		VehicleCertBase cert = new VehicleCertBase();
		// Reason codes 1 and 2 map to fixed entities that differ in sfjh. Any other code, such as
		// 3, gives null.
		ReasonResultEntity lost = cert.getReasonResult("1");
		assertEquals("灭失", lost.sqyy);
		assertEquals("无需交回", lost.sfjh);
		assertEquals("需交回", cert.getReasonResult("2").sfjh);
		assertNull(cert.getReasonResult("3"));
	}

	private static CommResponse response(String code, String message) {
		CommResponse r = new CommResponse();
		r.setCode(code);
		r.setMessage(message);
		return r;
	}

	@Test
	public void recommendCountCountsTheUnreadRowsAndDeletesNone() throws Exception {
		Dao<HotRecResult, Long> dao = BufService.get().getdao(HotRecResult.class);
		// Creating the table if it is missing and then clearing it keeps the count independent of
		// rows left by other tests in the same database.
		TableUtils.createTableIfNotExists(dao.getConnectionSource(), HotRecResult.class);
		TableUtils.clearTable(dao.getConnectionSource(), HotRecResult.class);
		HotRecResult first = new HotRecResult();
		first.bh = "1";
		dao.create(first);
		HotRecResult second = new HotRecResult();
		second.bh = "2";
		dao.create(second);

		// Both rows are unread, and the count comes out as 2 with the first row's id passed. The
		// first row still has hasDeleted 0 afterwards, so counting removes nothing.
		assertEquals(2, Manager.INSTANCE.create(RecommendManager.class).getRecommendCount(first.id));
		assertEquals(0, dao.queryForId(first.id).hasDeleted);
	}
}
