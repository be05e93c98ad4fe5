package com.zenmetec.app.ui.activity.carplate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Shared steps of the number plate tests: log in, open screens, wait for requests and screens. */
public final class PlateSupport {

	private PlateSupport() {
	}

	/** Logs in with the account of stubs/server/data/users.json through LoginActivity. */
	public static void login() throws InterruptedException {
		LoginActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		// a remembered account is emptied by the user's first edit
		((EditText) activity.findViewById(R.id.sfzmhm_edit)).setText("");
		((EditText) activity.findViewById(R.id.sfzmhm_edit)).setText("110101199001011234");
		((EditText) activity.findViewById(R.id.password_edit)).setText("Test1234");
		activity.login(null);
		waitFor(activity::isFinishing);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** Lets the main looper run until the condition holds (background requests reach the server). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Waits until the app starts the given screen and opens it with the app's own intent. */
	public static <T extends Activity> T waitForScreen(Class<T> type) throws InterruptedException {
		Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
					found[0] = next;
				}
			}
			return found[0] != null;
		});
		return open(found[0]);
	}

	/** The text of the latest toast (the app's toasts carry their own view). */
	public static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_msg)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of the QR code a picture shows, as a scanner reads its pixels (zxing). */
	public static String qrText(Bitmap b) throws ReaderException {
		int[] pixels = new int[b.getWidth() * b.getHeight()];
		b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
	}

	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Asks for the SMS code (获取验证码) and types the one the stand-in server sent to the account's phone. */
	public static void typeSmsCode(Activity a) throws InterruptedException {
		a.findViewById(R.id.hqyzm_tv).performClick();
		waitFor(() -> StubServer.lastSmsCode("13800138000") != null);
		type(a, R.id.mobile_verify_et, StubServer.lastSmsCode("13800138000"));
	}

	/** Taps the view with the given text in the latest dialog (its buttons or list rows). */
	public static void tapInDialog(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View v = find(dialog.getWindow().getDecorView(), text);
		assertTrue("no " + text + " in dialog", v != null);
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest dialog's views, joined. */
	public static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		StringBuilder sb = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}
}
