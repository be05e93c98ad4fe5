/*
 * Logs in through the real login screen, then drives the feedback page from its empty-state form
 * to a sent feedback. The local waitFor polls a condition while it runs the main looper, so
 * replies posted there get handled. The types helper reads the form's private index by reflection
 * to tell when the form has loaded. The test sends with no type, then with no content, then with
 * both plus a picture, and it checks what the server recorded before the page switches to the
 * list.
 */
package com.zenmetec.app.ui.fragment.message.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackIndexEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.LoginActivity;
import com.zenmetec.app.ui.activity.mine.setting.FeedbackActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Feedback: with none yet the form shows; a type is required; a new feedback with a picture reaches
 * the stand-in server and the page then lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// This polls up to 200 times with a 50 ms sleep, about ten seconds in all, and idles the
		// main looper each round so posted callbacks run; the final assert fails the test if the
		// condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The texts of the app's own toast view. */
	private static String toastText(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(toastText(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * The feedbackContent container switches from the form to the list, so callers check the type
	 * of this fragment each time.
	 */
	private static Fragment shown(FeedbackActivity a) {
		return a.getSupportFragmentManager().findFragmentById(R.id.feedbackContent);
	}

	/** The feedback types the form loaded from the server (its private feedbackIndex). */
	private static List<?> types(CreateNewFeedBackFragment form) {
		try {
			Field f = CreateNewFeedBackFragment.class.getDeclaredField("feedbackIndex");
			f.setAccessible(true);
			IFeedbackIndexEntity index = (IFeedbackIndexEntity) f.get(form);
			// The value stays null until the index loads, which is what the wait keys on; the list
			// it returns feeds the type click listener.
			return index == null ? null : index.getFzjglist();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void sendAFeedbackWithAPictureThenItIsListed() throws Exception {
		// The reset makes the feedback records counted below start from none.
		StubServer.reset();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// a remembered account is emptied by the user's first edit
		((EditText) login.findViewById(R.id.sfzmhm_edit)).setText("");
		((EditText) login.findViewById(R.id.sfzmhm_edit)).setText("110101199001011234");
		((EditText) login.findViewById(R.id.password_edit)).setText("Test1234");
		login.login(null);
		// The login screen finishing is taken as a successful login.
		waitFor(login::isFinishing);

		FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		waitFor(() -> shown(page) instanceof CreateNewFeedBackFragment);
		CreateNewFeedBackFragment form = (CreateNewFeedBackFragment) shown(page);
		waitFor(() -> types(form) != null);

		View submit = form.getView().findViewById(R.id.feedback_comfirm_btn);
		submit.performClick();
		assertEquals("请选择反馈类型", toastText(ShadowToast.getLatestToast().getView()));

		View first = new View(page);
		// A bare view with id 0 is handed to the type listener in place of a tapped row, so the
		// next send passes the type check and stops at the content check.
		first.setId(0);
		new FzjgItemClickListener(form, types(form)).onClick(first);
		submit.performClick();
		// A missing content is reported as an error on the edit text, not as a toast.
		assertEquals("请输入反馈内容", form.contentEdit.getError().toString());

		File picture = new File(page.getCacheDir(), "feedback.jpg");
		// A small real JPEG is written to the cache dir so the send has an actual file to attach.
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		form.imagePath = picture.getAbsolutePath();
		form.contentEdit.setText("希望增加夜间模式");
		submit.performClick();
		// The wait is for exactly one record, so a duplicate send would make it time out.
		waitFor(() -> StubServer.records("feedback").size() == 1);
		assertEquals("希望增加夜间模式", StubServer.records("feedback").get(0).get("fknr").getAsString());
		assertTrue(StubServer.records("feedback").get(0).has("files"));
		// After a successful send the page replaces the form with the feedback list.
		waitFor(() -> shown(page) instanceof UserFeedbackListFragment);
	}
}
