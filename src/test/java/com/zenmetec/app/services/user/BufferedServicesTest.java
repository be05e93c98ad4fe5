/*
 * Checks that services answer from a data buffer. For AppIndexService, setUp builds a DataBuffer
 * as a dynamic proxy over the map rows and the flag expired, so tests arrange and check the buffer
 * through those fields. The service points at an unreachable address, so only a buffered answer
 * can pass. The last test uses the ORMLite-backed BufService instead and checks that
 * UserVioDrvVioQueryService returns only rows whose jszh matches the number it was asked for.
 */
package com.zenmetec.app.services.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;
import com.zenmetec.app.common.callback.DataBuffer;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.license.LicenseVioQueryParam;
import com.zenmetec.app.services.entity.license.LicenseVioResult;
import com.zenmetec.app.support.databuffer.BufService;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The home page service reads its data from the buffer while that is fresh, without a request, and
 * buffers only successful answers that carry data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BufferedServicesTest {

	/**
	 * One row per entity class, keyed by the class object; storing again for the same class
	 * replaces the row.
	 */
	private final Map<Object, Object> rows = new HashMap<Object, Object>();
	/**
	 * Shared by every class and false unless expireBuf sets it, so the proxy buffer reports all
	 * data as fresh.
	 */
	private boolean expired;
	private DataBuffer buffer;

	@Before
	public void setUp() {
		new AppConfig().loadConfig();
		AppInfo.init(RuntimeEnvironment.getApplication());
		// an in-memory buffer: bufdata(class) reads a row, bufdata(class, row) stores it
		buffer = (DataBuffer) Proxy.newProxyInstance(DataBuffer.class.getClassLoader(),
				new Class[] { DataBuffer.class }, (proxy, m, args) -> {
					// The proxy switches on the method name alone, so the overloads of bufdata are
					// told apart by argument count.
					switch (m.getName()) {
					case "bufdata":
						// One argument reads the row for a class; two store args[1] under args[0]
						// and return the row replaced, or null.
						return args.length == 1 ? rows.get(args[0]) : rows.put(args[0], args[1]);
					case "isExpireBuf":
						return expired;
					case "expireBuf":
						expired = (Boolean) args[1];
						return null;
					default:
						// Any other buffer method, such as bufdataes, throws with its name, so an
						// unexpected call shows in the failure.
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}

	/**
	 * Each call builds a new service, but all share this test's buffer, so what one stores the
	 * next one reads.
	 */
	private AppIndexService service() {
		// the address is never reached while the buffer answers
		return new AppIndexService("http://127.0.0.1:1", new RequestParam.RequestParamBuilder<Void>().build(), buffer);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void freshBufferAnswersWithoutRequest() throws Exception {
		AppIndexResult cached = new AppIndexResult();
		rows.put(AppIndexResult.class, cached);
		// With a row present and expired false, fetchResponse wraps that same instance in a
		// success response.
		ResponseObject<AppIndexResult> r = (ResponseObject<AppIndexResult>) service().fetchResponse();
		assertSame(cached, r.getData());
		assertEquals(ResponseCode.C100000.name(), r.getCode());
		assertSame(cached, service().buildBufferedResponse());
	}

	@Test
	public void onlySuccessfulAnswersWithDataAreBuffered() {
		ResponseObject<AppIndexResult> answer = new ResponseObject<AppIndexResult>();
		answer.setCode("E100101");
		answer.setData(new AppIndexResult());
		// Three cases in turn: a failure code with data, a success code without data, and a
		// success code with data; only the last is stored, as the same instance.
		service().cacheResponse(answer);
		assertNull(rows.get(AppIndexResult.class));

		answer.setCode(ResponseCode.C100000.name());
		answer.setData(null);
		service().cacheResponse(answer);
		assertNull(rows.get(AppIndexResult.class));

		AppIndexResult data = new AppIndexResult();
		answer.setData(data);
		service().cacheResponse(answer);
		assertSame(data, rows.get(AppIndexResult.class));
	}

	@Test
	public void bufferedLicenceViolationsAreReadBackForTheLicenceAsked() throws Exception {
		BufService.onCreate(RuntimeEnvironment.getApplication(), Arrays.<Class>asList(LicenseVioResult.class));
		DataBuffer buf = BufService.get();
		Dao<LicenseVioResult, Long> dao = buf.getdao(LicenseVioResult.class);
		TableUtils.createTableIfNotExists(dao.getConnectionSource(), LicenseVioResult.class);
		LicenseVioResult vio = new LicenseVioResult();
		vio.setJszh("110101199001011234");
		// Overwrite is true, so the table holds just this one row afterwards.
		buf.bufdataes(LicenseVioResult.class, Arrays.asList(vio), true);

		// The matching number gets a one-row list; another number gets null, not an empty list.
		assertEquals(1, drvVioService(buf, "110101199001011234").buildBufferedResponse().size());
		assertNull(drvVioService(buf, "110101198203031234").buildBufferedResponse());
	}

	private static UserVioDrvVioQueryService drvVioService(DataBuffer buf, String sfzmhm) {
		return new UserVioDrvVioQueryService("http://127.0.0.1:1", new RequestParam.RequestParamBuilder<LicenseVioQueryParam>()
				.withData(new LicenseVioQueryParam(sfzmhm, 1, "")).build(), buf);
	}
}
