/*
 * Drives TmriServicePacketExecutor against an in-process JDK HttpServer bound to a free loopback
 * port. Each test sets the reply body and status in volatile fields, which the server thread reads
 * on each exchange. The handler keeps the raw request bytes in received for inspection.
 * MapExecutor fixes the response type to a ResponseObject over a string map, and request() builds
 * a new one for every call with state 3.
 */
package com.zenmetec.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppInfo;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.services.packet.AesCipherJni;
import com.zenmetec.app.services.packet.HttpCryptData;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.DeviceInfo;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A request through TmriServicePacketExecutor to a local HTTP server: the answer is decrypted and
 * parsed into a ResponseObject; failure codes map to their messages; broken answers become
 * ExecuteException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TmriServicePacketExecutorTest {

	private HttpServer server;
	/**
	 * These three fields are written by the test thread and read or written on the server's
	 * handler thread, hence volatile.
	 */
	private volatile int status;
	private volatile String answer;
	private volatile byte[] received;

	static class MapExecutor extends TmriServicePacketExecutor<Void, ResponseObject<Map<String, String>>> {
		MapExecutor(String url) {
			// The request body type is Void, and only the appid is set on the parameters.
			super(url, new RequestParam.RequestParamBuilder<Void>().withAppid("610000").build());
		}

		@Override
		protected Type getResponseType() {
			// An anonymous TypeToken subclass keeps the generic arguments that a plain class
			// literal would lose, so the data parses as a map of strings.
			return new TypeToken<ResponseObject<Map<String, String>>>() {
			}.getType();
		}
	}

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppPreferences.init(app);
		AppInfo.init(app);
		DeviceInfo.setContext(app);
		NetworkMonitor.init(app);
		// Port 0 lets the system pick a free port; request() reads the chosen port back from
		// getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The request body is read in full before answering. The reply length is the UTF-8
			// byte count, not the string length, since answers carry non-ASCII text.
			received = exchange.getRequestBody().readAllBytes();
			byte[] b = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, b.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(b);
			}
		});
		server.start();
		// Status 200 is the default for each test; the broken-answer test switches it to 500 for
		// its second case.
		status = 200;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private ResponseObject<Map<String, String>> request() throws Exception {
		MapExecutor executor = new MapExecutor("http://127.0.0.1:" + server.getAddress().getPort() + "/m/test");
		executor.setState((byte) 3);
		return (ResponseObject<Map<String, String>>) executor.execute();
	}

	@Test
	public void successfulAnswerIsDecryptedIntoTheEntity() throws Exception {
		byte[] sealed = HttpCryptData.encrypt("{\"hphm\":\"陕A12345\"}".getBytes(StandardCharsets.UTF_8),
				HttpCryptData.CryptType.ANDROID_CRYPT);
		// The data field holds the encrypted JSON as hex text, the shape the executor is expected
		// to decrypt before parsing.
		answer = "{\"code\":\"C100000\",\"message\":\"\",\"data\":\"" + AesCipherJni.toHexString(sealed) + "\"}";
		ResponseObject<Map<String, String>> r = request();
		assertTrue(r.isSuccess());
		assertEquals("陕A12345", r.getData().get("hphm"));
		// the request went out as a packet with encodeType 3 (last header byte before the JSON part)
		assertEquals(0x12, received[3]);
	}

	@Test
	public void failureCodesCarryTheirMessages() throws Exception {
		// An empty anonymous subclass. getErrorMessage is reached through reflection with
		// setAccessible, so the test does not depend on the method's visibility.
		BaseUserService service = new BaseUserService() {
		};
		Method m = BaseUserService.class.getDeclaredMethod("getErrorMessage", CommResponse.class);
		m.setAccessible(true);

		// There is no message and the data is empty. Data is expected to parse to null, and the
		// message to fall back to the fixed text of the code's ResponseCode entry.
		answer = "{\"code\":\"E100101\",\"data\":\"\"}";
		ResponseObject<Map<String, String>> r = request();
		assertFalse(r.isSuccess());
		assertEquals(null, r.getData());
		assertEquals(ResponseCode.E100101.getMessage(), m.invoke(service, r));

		// A message sent by the server replaces the code's fixed text.
		answer = "{\"code\":\"E100101\",\"message\":\"账号已锁定\"}";
		assertEquals("账号已锁定", m.invoke(service, request()));

		answer = "{\"code\":\"C100009\",\"message\":null}";
		// C100009 with a null message is expected to mark the response as opened.
		assertTrue(request().isOpened());
	}

	@Test
	public void brokenAnswersBecomeExecuteException() throws Exception {
		// A non-JSON body with status 200 ends in ExecuteException, whose cause carries the
		// message of E999999.
		answer = "<html>not json</html>";
		try {
			request();
			fail();
		} catch (ExecuteException e) {
			assertEquals(ResponseCode.E999999.getMessage(), e.getCause().getMessage());
		}
		// A 500 status fails with the executor's own message even though the body "{}" would
		// parse.
		status = 500;
		answer = "{}";
		try {
			request();
			fail();
		} catch (ExecuteException e) {
			assertEquals("execute post method failure.", e.getMessage());
		}
	}
}
