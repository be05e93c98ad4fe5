package com.zenmetec.app.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: runs the app under Robolectric as a device would, playing the user
 * from a steps file. It holds no logic of the app: it creates the Application from the manifest,
 * launches the launcher activity, starts the activities the app asks for, and after each step
 * prints the resumed activity and the texts shown and saves a screenshot.
 *
 * Run: mvn test -Dtest=AppHost -Dsteps=steps/start.txt [-Dshots=target/screens]
 *
 * Steps, one a line ('#' starts a comment):
 *   tap ID_NAME_OR_TEXT      click a view by its id name, or by the text it shows
 *   type ID_NAME TEXT        put TEXT into a text field
 *   back                     press back
 *   wait MILLIS              let time pass (timers and background work run)
 *   picture FILE             answer the pending camera or gallery request with FILE
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		final Intent intent;

		Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
		}

		Activity activity() {
			return controller.get();
		}
	}

	private final List<Screen> stack = new ArrayList<Screen>();
	private ShadowActivity.IntentForResult pendingMedia;
	private int step;
	private File shots;

	@Test
	public void run() throws Exception {
		String steps = System.getProperty("steps");
		shots = new File(System.getProperty("shots", "target/screens"));
		shots.mkdirs();
		Class<?> server = startServer();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			open(launch, -1);
			report("start");
			if (steps != null) {
				for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
					line = line.trim();
					if (line.isEmpty() || line.startsWith("#")) {
						continue;
					}
					perform(line);
					report(line);
				}
			}
		} finally {
			if (server != null) {
				server.getMethod("stop").invoke(null);
			}
		}
	}

	/** Starts the stand-in server of stubs/server when it is on the class path. */
	private Class<?> startServer() {
		try {
			Class<?> c = Class.forName("stubs.server.StubServer");
			System.out.println("stand-in server: " + c.getMethod("start").invoke(null));
			return c;
		} catch (ClassNotFoundException e) {
			System.out.println("(no stand-in server on the class path)");
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void perform(String line) throws Exception {
		String[] parts = line.split("\\s+", 3);
		String verb = parts[0];
		if ("tap".equals(verb)) {
			String target = line.substring(4).trim();
			View v = find(target);
			if (v == null) {
				System.out.println("!! nothing to tap: " + target);
				return;
			}
			click(v);
		} else if ("type".equals(verb)) {
			View v = find(parts[1]);
			if (!(v instanceof TextView)) {
				System.out.println("!! no text field: " + parts[1]);
				return;
			}
			((TextView) v).setText(parts.length > 2 ? parts[2] : "");
		} else if ("back".equals(verb)) {
			Dialog d = ShadowDialog.getLatestDialog();
			if (d != null && d.isShowing()) {
				d.onBackPressed();
			} else if (!stack.isEmpty()) {
				top().onBackPressed();
			}
		} else if ("wait".equals(verb)) {
			pass(Long.parseLong(parts[1]));
		} else if ("picture".equals(verb)) {
			answerMedia(new File(line.substring(8).trim()));
		} else {
			System.out.println("!! unknown step: " + line);
		}
		settle();
	}

	private void click(View v) {
		for (View child = v; child != null; ) {
			ViewParent parent = child.getParent();
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(child);
				if (position != AdapterView.INVALID_POSITION && !v.isClickable()) {
					list.performItemClick(child, position, list.getItemIdAtPosition(position));
					return;
				}
			}
			child = parent instanceof View ? (View) parent : null;
		}
		v.performClick();
	}

	/** Lets time pass in steps of 100 ms so timers fire and background answers arrive. */
	private void pass(long millis) throws InterruptedException {
		for (long t = 0; t < millis; t += 100) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			follow();
		}
	}

	/** Runs what is due now, waiting briefly for background work the step started. */
	private void settle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			Thread.sleep(40);
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/** Starts the activities the app asked for and closes those that finished. */
	private void follow() {
		boolean changed = true;
		while (changed) {
			changed = false;
			ShadowActivity.IntentForResult next;
			while (!stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
				if (next.intent.getComponent() == null && isMediaRequest(next.intent)) {
					pendingMedia = next;
					System.out.println(".. waiting for a picture: " + next.intent.getAction());
					continue;
				}
				open(next.intent, next.requestCode);
				changed = true;
			}
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				open(started, -1);
				changed = true;
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Screen s = stack.get(i);
				if (s.activity().isFinishing() || s.activity().isDestroyed()) {
					close(i);
					changed = true;
				}
			}
		}
	}

	private boolean isMediaRequest(Intent intent) {
		String action = intent.getAction();
		return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
				|| Intent.ACTION_GET_CONTENT.equals(action) || "com.android.camera.action.CROP".equals(action);
	}

	private void open(Intent intent, int requestCode) {
		if (intent.getComponent() == null) {
			System.out.println(".. not an app screen, left unanswered: " + intent);
			return;
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).controller.pause().stop();
			}
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			stack.add(new Screen(controller, intent, requestCode));
			controller.setup();
		} catch (ClassNotFoundException e) {
			System.out.println("!! no such screen: " + intent.getComponent().getClassName());
		}
	}

	private void close(int index) {
		Screen s = stack.remove(index);
		Activity a = s.activity();
		ShadowActivity shadow = shadowOf(a);
		if (!a.isDestroyed()) {
			s.controller.pause().stop().destroy();
		}
		if (index == stack.size() && !stack.isEmpty()) {
			Screen below = stack.get(stack.size() - 1);
			if (s.requestCode >= 0) {
				shadowOf(below.activity()).receiveResult(s.intent, shadow.getResultCode(), shadow.getResultIntent());
			}
			below.controller.restart().resume();
		}
	}

	/** Hands the picture file to the camera or gallery request the app is waiting on. */
	private void answerMedia(File picture) throws Exception {
		if (pendingMedia == null || stack.isEmpty()) {
			System.out.println("!! no camera or gallery request is pending");
			return;
		}
		Intent request = pendingMedia.intent;
		Intent data = new Intent();
		Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (output != null && "file".equals(output.getScheme())) {
			copy(picture, new File(output.getPath()));
			data.setData(output);
		} else {
			data.setData(Uri.fromFile(picture));
			if ("com.android.camera.action.CROP".equals(request.getAction())) {
				data.putExtra("data", android.graphics.BitmapFactory.decodeFile(picture.getPath()));
			}
		}
		shadowOf(top()).receiveResult(request, Activity.RESULT_OK, data);
		pendingMedia = null;
	}

	private static void copy(File from, File to) throws Exception {
		to.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			in.transferTo(out);
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).activity();
	}

	private View find(String target) {
		List<View> roots = new ArrayList<View>();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing() && d.getWindow() != null) {
			roots.add(d.getWindow().getDecorView());
		}
		if (!stack.isEmpty()) {
			roots.add(top().getWindow().getDecorView());
		}
		Application app = RuntimeEnvironment.getApplication();
		int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
		for (View root : roots) {
			View v = id != 0 ? root.findViewById(id) : null;
			if (v == null) {
				v = findByText(root, target);
			}
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	private View findByText(View v, String text) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = findByText(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void report(String what) throws Exception {
		step++;
		StringBuilder out = new StringBuilder();
		out.append("== step ").append(step).append(": ").append(what).append('\n');
		if (stack.isEmpty()) {
			out.append("   (no screen)\n");
			System.out.print(out);
			return;
		}
		Activity a = top();
		out.append("   screen: ").append(a.getClass().getName()).append('\n');
		List<String> texts = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), texts);
		out.append("   texts: ").append(texts).append('\n');
		Dialog d = ShadowDialog.getLatestDialog();
		View dialogView = null;
		if (d != null && d.isShowing() && d.getWindow() != null) {
			dialogView = d.getWindow().getDecorView();
			List<String> dt = new ArrayList<String>();
			collect(dialogView, dt);
			out.append("   dialog: ").append(dt).append('\n');
		}
		File png = new File(shots, String.format("step-%02d.png", step));
		screenshot(a.getWindow().getDecorView(), dialogView, png);
		out.append("   screenshot: ").append(png.getPath()).append('\n');
		System.out.print(out);
	}

	private void collect(View v, List<String> texts) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			String t = String.valueOf(((TextView) v).getText()).trim();
			if (!t.isEmpty()) {
				texts.add(t);
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), texts);
			}
		}
	}

	private void screenshot(View root, View dialog, File png) throws Exception {
		int w = Math.max(1, root.getWidth());
		int h = Math.max(1, root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		if (dialog != null && dialog.getWidth() > 0) {
			canvas.drawColor(0x66000000);
			canvas.save();
			canvas.translate((w - dialog.getWidth()) / 2f, (h - dialog.getHeight()) / 2f);
			dialog.draw(canvas);
			canvas.restore();
		}
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
