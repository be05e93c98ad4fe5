/*
 * Covers the message screens with Robolectric. A push broadcast sent to the app's own package is
 * stored for the user set in AppPreferences and appears in MessageActivity, and clicking its row
 * marks it read in PushMsgManager. The hot-message tests start StubServer themselves and stop it
 * in finally, since this class has no class-level setup. They check the list, the web page opened
 * for a row, and the list for another city chosen through SelAreaActivity. The last test serves a
 * GIF from a local HttpServer to a HotMegAdapter and checks that a download finishing after its
 * row was reused leaves that row's image alone.
 */
package com.zenmetec.app.ui.activity.message;

import static com.zenmetec.app.ui.activity.exam.reserve.ExamSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;
import com.zenmetec.app.common.utils.StorageUtils;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.entity.HotRecResult;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.pushmsg.PushMsgManager;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.WebViewActivity;
import com.zenmetec.app.ui.activity.hotmessage.HotMessageActivity;
import com.zenmetec.app.ui.activity.register.SelAreaActivity;
import com.zenmetec.app.ui.fragment.message.HotMegAdapter;
import com.zenmetec.app.ui.utils.FileNameUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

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
		// The username decides whose messages are stored and listed, so it is set before the
		// broadcast.
		AppPreferences.getInstance().setUsername("110101199001011234");
		// setPackage limits delivery to this app's own receivers.
		app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra(PushMessageReceiver.EXTRA_TITLE, "违法处理提醒")
				.putExtra(PushMessageReceiver.EXTRA_DESCRIPTION, "您的机动车有一条新的交通违法记录"));
		// Idling runs the receiver before the message list is built.
		shadowOf(Looper.getMainLooper()).idle();

		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
		ListView list = (ListView) messages.findViewById(R.id.lv);
		ListAdapter adapter = list.getAdapter();
		View row = null;
		// Every row is built and the last one whose title matches is kept; row stays null if the
		// message never reached the list.
		for (int i = 0; i < adapter.getCount(); i++) {
			View v = adapter.getView(i, null, list);
			if ("违法处理提醒".equals(((TextView) v.findViewById(R.id.message_title_tv)).getText().toString())) {
				row = v;
			}
		}
		assertTrue(row != null);
		// An unread message shows the red marker.
		assertEquals(View.VISIBLE, row.findViewById(R.id.message_mine_redIcon).getVisibility());

		row.findViewById(R.id.message_title_layout).performClick();
		boolean read = false;
		for (PushMsgEntity e : PushMsgManager.getInstance().getAllMessages()) {
			// read becomes true if any stored message with this title has isRead equal to 1.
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
			ListView list = (ListView) ((PullToRefreshListView) hot.findViewById(R.id.common_listview)).getRefreshableView();
			waitFor(() -> list.getAdapter().getCount() > 1);
			// Position 1 is clicked with a null view; the wait above guarantees the adapter has
			// more than one entry.
			list.performItemClick(null, 1, 0);
			Intent page = shadowOf(app).getNextStartedActivity();
			assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
			assertTrue(page.getStringExtra("url").length() > 2);
		} finally {
			StubServer.stop();
		}
	}

	@Test
	public void anotherCityPickedShowsItsOwnHotMessages() throws Exception {
		StubServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			HotMessageActivity hot = Robolectric.buildActivity(HotMessageActivity.class, new Intent(app, HotMessageActivity.class)).setup().get();
			hot.findViewById(R.id.guide_bar_city_name).performClick();
			Intent pick = shadowOf(app).getNextStartedActivity();
			SelAreaActivity picker = open(pick);
			waitFor(() -> rows(picker, R.id.province_listview).contains("河北省"));
			tapItem(picker, R.id.province_listview, "河北省");
			waitFor(() -> rows(picker, R.id.province_listview).contains("唐山市"));
			tapItem(picker, R.id.province_listview, "唐山市");
			shadowOf(hot).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
			// stubs/server/data/m/sysquery/hotnews.json: 唐山市's one message, none of 北京市's
			waitFor(() -> rows(hot, android.R.id.list).contains("唐山市冬季雾天行车提示"));
			assertFalse(rows(hot, android.R.id.list).contains("冬季道路交通安全出行提示"));
		} finally {
			StubServer.stop();
		}
	}

	@Test
	public void gifArrivingForARecycledHotRowIsNotShownThere() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		byte[] gif;
		try (InputStream in = app.getResources().openRawResource(R.drawable.tmri_gif_pic)) {
			gif = in.readAllBytes();
		}
		// Port 0 lets the system choose a free port, which is read back from getAddress when the
		// URLs are built. Every path returns the same GIF bytes taken from the app's resources.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, gif.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(gif);
			}
		});
		server.start();
		try {
			File hot = new File(StorageUtils.getInstance().getRootPath(), "hot");
			HotRecResult downloaded = new HotRecResult();
			downloaded.xwtp = "http://127.0.0.1:" + server.getAddress().getPort() + "/downloaded.gif";
			// the other item's GIF is already on the device
			HotRecResult cached = new HotRecResult();
			cached.xwtp = "http://127.0.0.1:" + server.getAddress().getPort() + "/cached.gif";
			hot.mkdirs();
			// The cached item's GIF is written under the hot folder, named by
			// FileNameUtils.toFileName of its URL plus .gif, so only the other item has to be
			// fetched from the server.
			Files.write(new File(hot, FileNameUtils.toFileName(cached.xwtp) + ".gif").toPath(), gif);
			HotMegAdapter adapter = new HotMegAdapter(app);
			adapter.setItems(new ArrayList<HotRecResult>(Arrays.asList(downloaded, cached)));

			File file = new File(hot, FileNameUtils.toFileName(downloaded.xwtp) + ".gif");
			// Any earlier copy is deleted so that getView for item 0 has to start a download.
			file.delete();
			// the row starts the download, then is recycled for the other item before it ends
			View row = adapter.getView(0, null, null);
			adapter.getView(1, row, null);
			ImageView image = (ImageView) row.findViewById(R.id.message_hot_iv);
			Drawable shown = image.getDrawable();
			// The wait lasts until the whole file is written. The sleep of 300 ms and the looper
			// idle then let any callback posted at the end of the download run before the
			// comparison.
			waitFor(() -> file.length() == gif.length);
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			// assertSame requires the very drawable set for the cached item to still be shown, not
			// one decoded from the late download.
			assertSame(shown, image.getDrawable());
		} finally {
			server.stop(0);
		}
	}
}
