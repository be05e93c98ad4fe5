package com.zenmetec.app.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.WebViewActivity;
import com.zenmetec.app.ui.activity.hotmessage.HotMessageActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * A push message received by the app's receiver shows in the user's message list and is marked
 * read when opened; the hot messages come from the server and open in a web page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void pushedMessageIsListedAndMarkedReadWhenOpened() {
		Application app = RuntimeEnvironment.getApplication();
		// the list is the logged-in user's
		AppPreferences.init(app);
		AppPreferences.getInstance().setUsername("110101199001011234");
		app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_TITLE, "违法处理提醒")
				.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, "您的机动车有一条新的交通违法记录"));
		shadowOf(Looper.getMainLooper()).idle();

		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv);
		ListAdapter adapter = list.getAdapter();
		View row = null;
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, list);
			if ("违法处理提醒".equals(((TextView) v.findViewById(R.id.message_title_tv)).getText().toString())) {
				row = v;
			}
		}
		assertTrue(row != null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.message_mine_redIcon).getVisibility());

		row.findViewById(R.id.message_title_layout).performClick();
		boolean read = false;
		for (PushMsgEntity e : PushMsgManager.getInstance().getAllMessages()) {
			read |= "违法处理提醒".equals(e.getTitle()) && e.isRead() == 1;
		}
		assertTrue(read);
	}

	@Test
	public void hotMessagesComeFromTheServerAndOpenTheirPage() throws Exception {
		StubServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			HotMessageActivity hot = Robolectric.buildActivity(HotMessageActivity.class, new Intent(app, HotMessageActivity.class)).setup().get();
			ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) hot.findViewById(R.id.common_listview)).getRefreshableView();
			for (int i = 0; i < 200 && list.getAdapter().getCount() <= 1; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(list.getAdapter().getCount() > 1);
			list.performItemClick(null, 1, 0);
			Intent page = shadowOf(app).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertTrue(page.getStringExtra("url").length() > 2);
		} finally {
			StubServer.stop();
		}
	}

	/** Taps the row of the area picker's list that shows the name, once the server's rows are in. */
	private static void tapArea(SelAreaActivity picker, String name) throws InterruptedException {
		for (int tries = 0; tries < 200; tries++) {
			ListView list = (ListView) picker.findViewById(R.id.province_listview);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (name.equals(((TextView) row.findViewById(R.id.area_item_name)).getText().toString())) {
					list.performItemClick(row, i, i);
					return;
				}
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		throw new AssertionError(name + " not listed");
	}

	private static String titles(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			b.append(item instanceof HotRecResult ? ((HotRecResult) item).xwbt + ";" : "");
		}
		return b.toString();
	}

	@Test
	public void anotherCityPickedShowsItsOwnHotMessages() throws Exception {
		StubServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			HotMessageActivity hot = Robolectric.buildActivity(HotMessageActivity.class, new Intent(app, HotMessageActivity.class)).setup().get();
			ListView list = (ListView) ((com.handmark.pulltorefresh.library.PullToRefreshListView) hot.findViewById(R.id.common_listview)).getRefreshableView();
			hot.findViewById(R.id.guide_bar_city_name).performClick();
			Intent pick = shadowOf(app).getNextStartedActivity();
			SelAreaActivity picker = Robolectric.buildActivity(SelAreaActivity.class, pick).setup().get();
			tapArea(picker, "河北省");
			tapArea(picker, "唐山市");
			shadowOf(hot).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
			for (int i = 0; i < 200 && !titles(list).contains("唐山市"); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// stubs/server/data/m/sysquery/hotnews.json: 唐山市's one message, none of 北京市's
			assertEquals("唐山市冬季雾天行车提示;", titles(list));
		} finally {
			StubServer.stop();
		}
	}
}
