package com.zenmetec.app.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: runs the app under Robolectric as a device would, playing the user
 * from a steps file. It holds no logic of the app: it creates the Application from the manifest,
 * launches the launcher activity, starts the activities the app asks for (a tab host's current tab
 * embedded in it), delivers their results, runs the IntentServices it starts, has a camera app
 * (MediaStore.ACTION_IMAGE_CAPTURE resolves; the picture step answers it), and after each step
 * prints the resumed activity, the texts shown (with a field's error and the toasts of the step)
 * and saves a screenshot.
 *
 * Run: mvn test -Dtest=AppHost -Dsteps=steps/start.txt [-Dshots=target/screens]
 *
 * Steps, one a line ('#' starts a comment):
 *   tap ID_NAME_OR_TEXT      click a view by its id name (ID#N: the N-th view with that id), or by the text it shows (a list row, a tab too)
 *                            (a disabled view does nothing)
 *   type ID_NAME TEXT        put TEXT into a text field
 *   drag ID_NAME X,Y X,Y...  draw with a finger over a view: DOWN at the first point, MOVEs through
 *                            the others, UP at the last; X and Y are fractions (0..1) of the view's size
 *   sms ID_NAME PHONE        put the last SMS code the stand-in server sent to PHONE into a text field
 *   captcha ID_NAME          put the last picture code the stand-in server drew into a text field
 *   back                     press back
 *   wait MILLIS              let time pass (timers and background work run)
 *   picture FILE             answer the pending camera, gallery or crop request with FILE
 *   scroll ID_NAME           swipe a list or scroll view up to its end (its last rows come into sight)
 *   push TEXT_OR_JSON        a push notification arrives at the app's push receiver (JSON: title, description, custom content)
 *   launch                   leave the app (its screens close) and open it again from the launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	private static class Screen {
		final ActivityController<? extends Activity> controller;
		final int requestCode;
		final Intent intent;
		/** The activity that asked for this screen, which gets its result. */
		final Activity caller;
		/** For a tab host: the activities of the tabs opened so far, and the one shown. */
		final Map<Integer, ActivityController<? extends Activity>> tabs = new HashMap<Integer, ActivityController<? extends Activity>>();
		ActivityController<? extends Activity> tab;
		/** Paused and stopped because another screen came over it. */
		boolean paused;

		Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
			this.controller = controller;
			this.intent = intent;
			this.requestCode = requestCode;
			this.caller = caller;
		}

		Activity activity() {
			return controller.get();
		}

		/** The activity the user sees: the current tab's one in a tab host. */
		Activity shown() {
			return tab != null ? tab.get() : controller.get();
		}
	}

	private final List<Screen> stack = new ArrayList<Screen>();
	private ShadowActivity.IntentForResult pendingMedia;
	private int step;
	private int toasts;
	private File shots;
	private Class<?> server;

	@Test
	public void run() throws Exception {
		String steps = System.getProperty("steps");
		shots = new File(System.getProperty("shots", "target/screens"));
		shots.mkdirs();
		server = startServer();
		try {
			Application app = RuntimeEnvironment.getApplication();
			addCamera(app);
			Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			open(launch, -1, null);
			settle();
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
		} else if ("type".equals(verb) || "sms".equals(verb) || "captcha".equals(verb)) {
			View v = find(parts[1]);
			if (!(v instanceof TextView)) {
				System.out.println("!! no text field: " + parts[1]);
				return;
			}
			String text = parts.length > 2 ? parts[2] : "";
			if ("sms".equals(verb)) {
				text = server == null ? null : (String) server.getMethod("lastSmsCode", String.class).invoke(null, text);
				if (text == null) {
					System.out.println("!! no SMS code was sent to " + parts[2]);
					return;
				}
			}
			if ("captcha".equals(verb)) {
				text = server == null ? null : (String) server.getMethod("lastCaptcha").invoke(null);
				if (text == null) {
					System.out.println("!! no picture code was drawn");
					return;
				}
			}
			type((TextView) v, text);
		} else if ("drag".equals(verb)) {
			View v = find(parts[1]);
			if (v == null || parts.length < 3) {
				System.out.println("!! nothing to drag on: " + line);
				return;
			}
			drag(v, parts[2].trim().split("\\s+"));
		} else if ("back".equals(verb)) {
			Dialog d = latestDialog();
			if (d != null && d.isShowing()) {
				d.onBackPressed();
			} else if (!stack.isEmpty()) {
				Activity a = shown();
				a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			}
		} else if ("wait".equals(verb)) {
			pass(Long.parseLong(parts[1]));
		} else if ("picture".equals(verb)) {
			answerMedia(new File(line.substring(8).trim()));
		} else if ("location".equals(verb)) {
			moveTo(parts[1].split(","));
		} else if ("push".equals(verb)) {
			push(line.substring(5).trim());
		} else if ("notification".equals(verb)) {
			tapNotification();
		} else if ("scroll".equals(verb)) {
			scrollToEnd(find(parts[1]));
		} else if ("popup".equals(verb)) {
			tapInPopup(line.substring(6).trim());
		} else if ("launch".equals(verb)) {
			// the user leaves the app (its screens close) and opens it again from the launcher
			while (!stack.isEmpty()) {
				close(stack.size() - 1, false);
			}
			Application app = RuntimeEnvironment.getApplication();
			open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1, null);
		} else {
			System.out.println("!! unknown step: " + line);
		}
		settle();
	}

	/**
	 * A tap on a view (id name or text shown) of the popup window open last (a filter panel);
	 * after it, the texts the popup shows are printed.
	 */
	private void tapInPopup(String target) throws Exception {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View root = p != null && p.isShowing() ? p.getContentView() : null;
		View v = null;
		if (root != null) {
			int id = root.getResources().getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
			List<View> found = new ArrayList<View>();
			if (id != 0) {
				withId(root, id, found);
			}
			v = found.isEmpty() ? findByText(root, target) : found.get(0);
		}
		if (v == null) {
			System.out.println("!! nothing to tap in a popup: " + target);
			return;
		}
		click(v);
		settle();
		List<String> texts = new ArrayList<String>();
		if (p.isShowing()) {
			collect(p.getContentView(), texts);
		}
		System.out.println("   popup: " + texts);
	}

	/** A finger swipes a list or a scroll view up to its end (its last rows come into sight). */
	private void scrollToEnd(View v) {
		if (v instanceof AbsListView) {
			((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
		} else if (v instanceof ScrollView) {
			((ScrollView) v).fullScroll(View.FOCUS_DOWN);
		} else {
			System.out.println("!! nothing to scroll: " + v);
		}
	}

	/** The device gets a position fix (LAT,LNG) that the location stand-in reports to its started clients. */
	private void moveTo(String[] latLng) throws Exception {
		Class.forName("com.baidu.location.LocationClient").getMethod("moveTo", double.class, double.class)
				.invoke(null, Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
	}

	/**
	 * A push notification arrives as the push SDK stand-in delivers it: a MESSAGE broadcast to the
	 * app's push receiver. TEXT is its title and description; a JSON object gives its title and
	 * description and is the custom content (servicetype, msgtype, contentid, createtime...).
	 */
	private void push(String text) throws Exception {
		Intent intent = new Intent("com.baidu.android.pushservice.action.MESSAGE");
		intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String title = text;
		String description = text;
		if (text.startsWith("{")) {
			JSONObject json = new JSONObject(text);
			title = json.optString("title");
			description = json.optString("description");
			intent.putExtra("extra_extra_custom_content", text);
		}
		intent.putExtra("notification_title", title);
		intent.putExtra("notification_content", description);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
	}

	/** The user taps the newest notification the app posted: the system sends its content intent (and clears an auto-cancel one). */
	private void tapNotification() throws Exception {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		StatusBarNotification newest = null;
		for (StatusBarNotification n : shadowOf(nm).getActiveNotifications()) {
			if (newest == null || n.getPostTime() >= newest.getPostTime()) {
				newest = n;
			}
		}
		if (newest == null || newest.getNotification().contentIntent == null) {
			System.out.println("!! no notification to tap");
			return;
		}
		System.out.println("   notification: " + newest.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
		if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
			nm.cancel(newest.getTag(), newest.getId());
		}
		newest.getNotification().contentIntent.send();
	}

	/** Replaces the field's text as an input method does (a field's error then goes, as on a device). */
	private void type(TextView field, String text) {
		InputConnection ic = field.onCreateInputConnection(new EditorInfo());
		if (ic == null) {
			field.setText(text);
			return;
		}
		ic.beginBatchEdit();
		ic.setSelection(0, field.length());
		ic.commitText(text, 1);
		ic.endBatchEdit();
	}

	/**
	 * Clicks the view or, as a touch on it would, the nearest ancestor that takes clicks (a list's row
	 * too); a disabled one takes the touch and does nothing, as on a device.
	 */
	private void click(View v) {
		for (View child = v; child != null; ) {
			ViewParent parent = child.getParent();
			if (child.isClickable() || child.hasOnClickListeners()) {
				if (!child.isEnabled()) {
					System.out.println("!! disabled, the tap does nothing: " + (child instanceof TextView ? ((TextView) child).getText() : child));
					return;
				}
				child.performClick();
				return;
			}
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(child);
				if (position != AdapterView.INVALID_POSITION) {
					list.performItemClick(child, position, list.getItemIdAtPosition(position));
					return;
				}
			}
			child = parent instanceof View ? (View) parent : null;
		}
		v.performClick();
	}

	/** A finger down at the first point, moving through the others (a few moves between each two), up at the last. */
	private void drag(View v, String[] points) {
		float[][] p = new float[points.length][];
		for (int i = 0; i < points.length; i++) {
			String[] xy = points[i].split(",");
			p[i] = new float[] {Float.parseFloat(xy[0]) * v.getWidth(), Float.parseFloat(xy[1]) * v.getHeight()};
		}
		long down = SystemClock.uptimeMillis();
		touch(v, down, MotionEvent.ACTION_DOWN, p[0][0], p[0][1]);
		for (int i = 1; i < p.length; i++) {
			for (int k = 1; k <= 4; k++) {
				touch(v, down, MotionEvent.ACTION_MOVE, p[i - 1][0] + (p[i][0] - p[i - 1][0]) * k / 4,
						p[i - 1][1] + (p[i][1] - p[i - 1][1]) * k / 4);
			}
		}
		touch(v, down, MotionEvent.ACTION_UP, p[p.length - 1][0], p[p.length - 1][1]);
	}

	private void touch(View v, long down, int action, float x, float y) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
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

	/** Starts the activities the app asked for, closes those that finished, shows a tab host's current tab. */
	private void follow() {
		boolean changed = true;
		while (changed) {
			changed = false;
			// Every start is logged twice by Robolectric (with and without its request code): take
			// the one with the request code, in the order started, and drop the other.
			List<ShadowActivity.IntentForResult> started = new ArrayList<ShadowActivity.IntentForResult>();
			ShadowActivity.IntentForResult next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				started.add(0, next);
			}
			Intent service;
			while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				runService(service);
			}
			for (ShadowActivity.IntentForResult s : started) {
				if (s.intent.getComponent() == null && isMediaRequest(s.intent)) {
					pendingMedia = s;
					System.out.println(".. waiting for a picture: " + s.intent.getAction());
					continue;
				}
				open(s.intent, s.requestCode, stack.isEmpty() ? null : shown());
				changed = true;
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Screen s = stack.get(i);
				if (s.tab != null && s.tab.get().isFinishing()) {
					// an embedded activity's finish finishes its tab host
					s.activity().finish();
				}
				if (s.activity().isFinishing() || s.activity().isDestroyed()) {
					close(i, true);
					changed = true;
				}
			}
			if (!stack.isEmpty() && showTab(stack.get(stack.size() - 1))) {
				changed = true;
			}
		}
	}

	/** A service the app started (the avatar upload): an IntentService handles its intent, as on a device. */
	@SuppressWarnings("unchecked")
	private void runService(Intent intent) {
		try {
			Class<?> cls = Class.forName(intent.getComponent().getClassName());
			if (IntentService.class.isAssignableFrom(cls)) {
				Robolectric.buildIntentService((Class<IntentService>) cls, intent).create().handleIntent().destroy();
			} else {
				System.out.println(".. not an IntentService, left unstarted: " + intent);
			}
		} catch (ClassNotFoundException e) {
			System.out.println(".. no such service: " + intent);
		}
	}

	private boolean isMediaRequest(Intent intent) {
		String action = intent.getAction();
		return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) || Intent.ACTION_PICK.equals(action)
				|| Intent.ACTION_GET_CONTENT.equals(action) || "com.android.camera.action.CROP".equals(action);
	}

	private void open(Intent intent, int requestCode, Activity caller) {
		if (intent.getComponent() == null) {
			System.out.println(".. not an app screen, left unanswered: " + intent);
			return;
		}
		Class<? extends Activity> cls = screenClass(intent);
		if (cls == null) {
			return;
		}
		// the task flags the app uses: the screens they clear close without coming back to the front
		int flags = intent.getFlags();
		int keep = stack.size();
		if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
			keep = 0;
		} else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).activity().getClass() == cls) {
					keep = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 ? i + 1 : i;
					break;
				}
			}
		}
		while (stack.size() > keep) {
			close(stack.size() - 1, false);
		}
		if (keep > 0 && stack.get(keep - 1).activity().getClass() == cls && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			Screen kept = stack.get(keep - 1);
			kept.controller.newIntent(intent);
			kept.controller.restart().resume();
			kept.paused = false;
			if (kept.tab != null) {
				kept.tab.restart().resume();
			}
			return;
		}
		if (!stack.isEmpty()) {
			Screen below = stack.get(stack.size() - 1);
			if (below.tab != null) {
				below.tab.pause().stop();
			}
			below.controller.pause().stop();
			below.paused = true;
		}
		// each screen gets its own copy of the intent's extras, as a device hands it over
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		intent = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
		Screen screen = new Screen(controller, intent, requestCode, caller);
		stack.add(screen);
		controller.setup();
		showTab(screen);
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> screenClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			System.out.println("!! no such screen: " + intent.getComponent().getClassName());
			return null;
		}
	}

	/**
	 * The tab host's part Robolectric leaves out (its TabActivity hands out a tab host of its own,
	 * outside the layout, and no LocalActivityManager runs): puts the tabs' indicators into the
	 * layout's tab widget, a click on one switching to its tab, and when the current tab has changed
	 * starts its activity embedded (its parent the tab activity) and shows that activity's window in
	 * the layout's content frame. Returns whether the shown tab changed.
	 */
	private boolean showTab(Screen s) {
		if (!(s.activity() instanceof TabActivity) || s.activity().isFinishing()) {
			return false;
		}
		final TabHost host = ((TabActivity) s.activity()).getTabHost();
		TabWidget widget = (TabWidget) s.activity().findViewById(android.R.id.tabs);
		List<View> indicators = new ArrayList<View>();
		for (int i = 0; widget != null && i < host.getChildCount(); i++) {
			if (!isAncestor(host.getChildAt(i), widget)) {
				indicators.add(host.getChildAt(i));
			}
		}
		for (View indicator : indicators) {
			final int index = widget.getChildCount();
			host.removeView(indicator);
			indicator.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
			widget.addView(indicator);
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					host.setCurrentTab(index);
				}
			});
		}
		TabHost.TabSpec spec = shadowOf(host).getCurrentTabSpec();
		Intent intent = spec == null ? null : shadowOf(spec).getContentAsIntent();
		ActivityController<? extends Activity> now = s.tabs.get(host.getCurrentTab());
		if (intent == null || (now != null && now == s.tab)) {
			return false;
		}
		if (s.tab != null) {
			s.tab.pause();
		}
		if (now == null) {
			Class<? extends Activity> cls = screenClass(intent);
			if (cls == null) {
				return false;
			}
			now = Robolectric.buildActivity(cls, intent);
			ReflectionHelpers.setField(Activity.class, now.get(), "mParent", s.activity());
			shadowOf(now.get()).setParent(s.activity());
			now.create().start().postCreate(null);
			s.tabs.put(host.getCurrentTab(), now);
		}
		now.resume();
		s.tab = now;
		if (widget != null) {
			widget.setCurrentTab(host.getCurrentTab());
		}
		ViewGroup frame = (ViewGroup) s.activity().findViewById(android.R.id.tabcontent);
		View window = now.get().getWindow().getDecorView();
		window.setVisibility(View.VISIBLE);
		if (window.getParent() != frame) {
			frame.removeAllViews();
			frame.addView(window, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return true;
	}

	private static boolean isAncestor(View v, View of) {
		for (ViewParent p = of.getParent(); of != v && p != null; p = p.getParent()) {
			if (p == v) {
				return true;
			}
		}
		return of == v;
	}

	/** Destroys a screen (one below the top is stopped already; a tab host's hidden tabs are paused). */
	private void close(int index, boolean resumeBelow) {
		boolean wasTop = index == stack.size() - 1 && !stack.get(index).paused;
		Screen s = stack.remove(index);
		Activity a = s.activity();
		ShadowActivity shadow = shadowOf(a);
		for (ActivityController<? extends Activity> tab : s.tabs.values()) {
			if (tab != s.tab || wasTop) {
				(tab == s.tab ? tab.pause() : tab).stop();
			}
			tab.destroy();
		}
		if (!a.isDestroyed()) {
			(wasTop ? s.controller.pause().stop() : s.controller).destroy();
		}
		if (s.requestCode >= 0 && s.caller != null && !s.caller.isFinishing() && !s.caller.isDestroyed()) {
			shadowOf(s.caller).receiveResult(s.intent, shadow.getResultCode(), shadow.getResultIntent());
		}
		if (resumeBelow && index == stack.size() && !stack.isEmpty()) {
			Screen below = stack.get(stack.size() - 1);
			below.controller.restart().resume();
			below.paused = false;
			if (below.tab != null) {
				below.tab.restart().resume();
			}
		}
	}

	/** The device's camera app: an activity for MediaStore.ACTION_IMAGE_CAPTURE, so resolveActivity finds one. */
	public static void addCamera(Application app) throws Exception {
		ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		pm.addActivityIfNotPresent(camera);
		IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(camera, filter);
	}

	/**
	 * Hands the picture file to the camera, gallery or crop request the app is waiting on; a crop
	 * answers as the system's does for the extras it carries: return-data gives the bitmap (at
	 * outputX x outputY) as "data", output gets the file.
	 */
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
		}
		if ("com.android.camera.action.CROP".equals(request.getAction()) && request.getBooleanExtra("return-data", false)) {
			Bitmap b = BitmapFactory.decodeFile(picture.getPath());
			int w = request.getIntExtra("outputX", 0);
			int h = request.getIntExtra("outputY", 0);
			data.putExtra("data", w > 0 && h > 0 ? Bitmap.createScaledBitmap(b, w, h, true) : b);
		}
		shadowOf(shown()).receiveResult(request, Activity.RESULT_OK, data);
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

	private Activity shown() {
		return stack.get(stack.size() - 1).shown();
	}

	/**
	 * The dialog shown last that is still showing (a request's progress dialog may have come after it),
	 * on a screen that is not closed: a closed screen's window, its dialogs too, is gone.
	 */
	private static Dialog latestDialog() {
		Dialog found = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			Context c = d.getContext();
			while (!(c instanceof Activity) && c instanceof ContextWrapper) {
				c = ((ContextWrapper) c).getBaseContext();
			}
			if (d.isShowing() && !(c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed()))) {
				found = d;
			}
		}
		return found;
	}

	private View find(String target) {
		List<View> roots = new ArrayList<View>();
		Dialog d = latestDialog();
		if (d != null && d.isShowing() && d.getWindow() != null) {
			roots.add(d.getWindow().getDecorView());
		}
		if (!stack.isEmpty()) {
			if (shown() != top()) {
				roots.add(shown().getWindow().getDecorView());
			}
			roots.add(top().getWindow().getDecorView());
		}
		Application app = RuntimeEnvironment.getApplication();
		// ID#N: the N-th view (from 1, in screen order) with that id, e.g. one of a grid's items
		int nth = 1;
		int hash = target.lastIndexOf('#');
		if (hash > 0 && target.substring(hash + 1).matches("\\d+")) {
			nth = Integer.parseInt(target.substring(hash + 1));
			target = target.substring(0, hash);
		}
		int id = app.getResources().getIdentifier(target, "id", app.getPackageName());
		for (View root : roots) {
			View v = null;
			if (id != 0) {
				List<View> found = new ArrayList<View>();
				withId(root, id, found);
				v = found.size() >= nth ? found.get(nth - 1) : null;
			}
			if (v == null) {
				v = findByText(root, target);
			}
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	private void withId(View v, int id, List<View> found) {
		if (v.getId() == id) {
			found.add(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				withId(g.getChildAt(i), id, found);
			}
		}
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
		out.append("   screen: ").append(a.getClass().getName());
		if (shown() != a) {
			out.append(", tab: ").append(shown().getClass().getName());
		}
		out.append('\n');
		List<String> texts = new ArrayList<String>();
		collect(a.getWindow().getDecorView(), texts);
		out.append("   texts: ").append(texts).append('\n');
		List<Toast> shownToasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		if (shownToasts.size() > toasts) {
			List<String> tt = new ArrayList<String>();
			for (Toast t : shownToasts.subList(toasts, shownToasts.size())) {
				String text = ReflectionHelpers.getField(shadowOf(t), "text");
				if (text != null) {
					tt.add(text);
				} else if (t.getView() != null) {
					collect(t.getView(), tt);
				}
			}
			toasts = shownToasts.size();
			out.append("   toasts: ").append(tt).append('\n');
		}
		Dialog d = latestDialog();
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
			if (((TextView) v).getError() != null) {
				texts.add("(error: " + ((TextView) v).getError() + ")");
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
