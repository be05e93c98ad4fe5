/*
 * Sends three push-message broadcasts through the application's registered receiver under
 * Robolectric, then reads back what PushMessageDao stored for the signed-in user. The username is
 * set in AppPreferences before any broadcast because the group message's expected ck is derived
 * from it. Each notify call drains the main looper, so the receiver has run before the next
 * broadcast and before the final load.
 */
package com.zenmetec.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.packet.InternetChecksum;
import com.zenmetec.app.support.AppPreferences;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push notifications arriving through the manifest's receiver are stored, and the signed-in user
 * sees the general ones and the group ones marked for him, not those of another user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

	private static final String USER = "110101199001011234";

	@Test
	public void notificationsAreStoredAndListedForTheSignedInUser() {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.getInstance().setUsername(USER);

		notify(app, "公告", "明日起调整业务时间", null);
		notify(app, "违法提醒", "您有一条新的违法记录", "{\"msgTarget\":\"GROUP\",\"servicetype\":\"0201\",\"msgtype\":\"02\"}");
		// Its ck is a fixed value rather than the checksum of USER, so this is the message left
		// out and the map ends with two entries.
		notify(app, "他人消息", "不应显示", "{\"ck\":\"12345\",\"servicetype\":\"0201\"}");

		Map<String, PushMsgEntity> shown = new HashMap<String, PushMsgEntity>();
		List<PushMsgEntity> messages = PushMessageDao.loadPushMessages(app);
		for (PushMsgEntity m : messages) {
			// Keyed by title, so two stored copies with the same title would collapse into one
			// entry and would not be caught by the size check.
			shown.put(m.getTitle(), m);
		}
		assertEquals(2, shown.size());
		// Without custom content the notification gets the general service type.
		assertEquals("0401", shown.get("公告").getServiceType());
		assertNull(shown.get("公告").getCk());
		assertEquals("0201", shown.get("违法提醒").getServiceType());
		// A group message's ck is expected as the decimal text of the checksum over the UTF-8
		// bytes of the signed-in user name.
		assertEquals(Long.toString(InternetChecksum.checksum(USER.getBytes(StandardCharsets.UTF_8))),
				shown.get("违法提醒").getCk());
	}

	private static void notify(Application app, String title, String description, String custom) {
		Intent intent = new Intent(PushMessageReceiver.ACTION_MESSAGE)
				.putExtra(PushMessageReceiver.EXTRA_TITLE, title)
				.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, description);
		if (custom != null) {
			intent.putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, custom);
		}
		app.sendBroadcast(intent);
		// sendBroadcast only queues delivery on the main looper. Idling the looper runs the
		// receiver now; without it, the load would find nothing stored.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
