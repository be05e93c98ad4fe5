package com.zenmetec.app.support.databuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.services.entity.ProvinceLevel;
import com.zenmetec.app.services.entity.user.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ORMLite data buffer: rows stored and read back, overwrite and delete, and the expiry flags
 * that tell callers when to fetch again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BufServiceTest {

	private static PushMsgEntity msg(String title) {
		PushMsgEntity m = new PushMsgEntity();
		m.setTitle(title);
		return m;
	}

	private static List<String> titles(List<PushMsgEntity> rows) {
		List<String> t = new ArrayList<String>();
		for (PushMsgEntity m : rows) {
			t.add(m.getTitle());
		}
		return t;
	}

	@Test
	public void buffersRowsAndTracksTheirExpiry() {
		Application app = RuntimeEnvironment.getApplication();
		NetworkMonitor.init(app);
		// the buffer is set up once per process; the login test registers the same tables
		BufService.onCreate(app, Arrays.<Class>asList(PushMsgEntity.class, UserInfo.class));
		DataBuffer buf = BufService.get();
		buf.clearTables(PushMsgEntity.class);

		// registered tables start expired; saving marks them fresh; other classes never expire
		assertTrue(buf.isExpireBuf(PushMsgEntity.class));
		assertNull(buf.bufdata(PushMsgEntity.class));
		assertNull(buf.bufdataes(PushMsgEntity.class));
		buf.bufdata(PushMsgEntity.class, msg("a"));
		assertFalse(buf.isExpireBuf(PushMsgEntity.class));
		assertFalse(buf.isExpireBuf(ProvinceLevel.class));
		buf.expireBuf(PushMsgEntity.class, true);
		assertTrue(buf.isExpireBuf(PushMsgEntity.class));

		// appending keeps old rows, overwriting replaces them
		buf.bufdataes(PushMsgEntity.class, Arrays.asList(msg("b"), msg("c")), false);
		assertEquals(Arrays.asList("a", "b", "c"), titles(buf.bufdataes(PushMsgEntity.class)));
		buf.bufdataes(PushMsgEntity.class, Arrays.asList(msg("d"), msg("e")), true);
		List<PushMsgEntity> rows = buf.bufdataes(PushMsgEntity.class);
		assertEquals(Arrays.asList("d", "e"), titles(rows));
		assertEquals("d", buf.bufdata(PushMsgEntity.class).getTitle());

		// deleting by id and by row
		assertEquals(1, buf.deleteById(PushMsgEntity.class, rows.get(0).getId()));
		assertEquals(0, buf.deleteById(PushMsgEntity.class, rows.get(0).getId()));
		assertEquals(1, buf.delete(PushMsgEntity.class, rows.get(1)));
		assertNull(buf.bufdataes(PushMsgEntity.class));
	}
}
