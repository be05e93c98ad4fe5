/*
 * Shows a nine-dot gesture pad that either records a new unlock pattern (drawn twice and compared)
 * or checks the saved pattern before letting the user back into the app. Each drawing from
 * GestureLockView becomes a digit string that is compared with the pattern in AppPreferences. A
 * match either logs in again through LoginManager, using the password stored by UserLogDao, or
 * opens MainTabHostActivity directly. Wrong tries are saved across visits, and the fifth one
 * clears the pattern and sends the user to LoginActivity. Before leaving, the code sets the static
 * BaseActivity flags gestureUnlocked and gestureShown.
 */
package com.zenmetec.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmetec.app.common.event.Listener;
import com.zenmetec.app.common.runtime.NetworkMonitor;
import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.StringMasker;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.UserLogDao;
import com.zenmetec.app.manager.user.LoginManager;
import com.zenmetec.app.serverservices.entity.IVersionUpdateResult;
import com.zenmetec.app.services.entity.user.UserLogEntity;
import com.zenmetec.app.services.user.FetchProfileService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.RequestDialog;
import com.zenmetec.app.ui.entity.GridViewItem;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.UpdateUtils;
import com.zenmetec.app.ui.view.CircleImageView;
import com.zenmetec.app.ui.view.GestureLockView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 九宫格手势登陆界面
 */
public class GestureLockActivity extends BaseActivity implements GestureLockView.OnGestureFinishListener {

	/**
	 * Read in onCreate with a default of true, so a caller that omits this extra gets
	 * pattern-setup mode rather than unlock mode.
	 */
	public static final String EXTRA_IS_FIRST_SETTING = "is_first_setting";
	public static final String EXTRA_IS_PUSH_FLAG = "is_push_flag";
	/**
	 * The remaining-tries notice in onStart is this value minus the saved count; for example, 2
	 * saved wrong tries shows 3.
	 */
	private static final int MAX_WRONG_COUNT = 5;
	private CircleImageView avatarView;
	private TextView wrongCountText;
	private TextView usernameText;
	private TextView titleText;
	private LoginManager loginManager;
	RequestDialog requestDialog;
	private LoginManager otherLoginManager;
	IVersionUpdateResult versionUpdateResult;
	GestureLockView gestureLockView;
	private GridView gridView;
	private GestureGridAdapter adapter;
	private String password;
	private LinearLayout noGestureTopLayout;
	private RelativeLayout hasGestureBottomLayout;
	private LinearLayout hasGestureTopLayout;
	boolean isPushFlag = false;
	private boolean isFirstSetting = false;
	boolean isFromBack = false;
	private boolean isLogin = false;
	/**
	 * Holds nine cells with indices 0 to 8, matching the dot numbers the gesture view reports,
	 * because onFinished looks cells up with get(gestureNumber).
	 */
	private List<GridViewItem> gridItems = new ArrayList<GridViewItem>();
	/**
	 * Digit string of the first drawing in setup mode; null means the next drawing is treated as
	 * the first one.
	 */
	private String firstPattern = null;
	/**
	 * Loaded from preferences in onCreate, so failed unlocks add up across visits to this screen
	 * until a match or a reset.
	 */
	private int wrongCount = 0;
	private boolean isSetting = false;
	/**
	 * Registered with loginManager only when a correct pattern starts a relogin, and removed again
	 * in onDestroy.
	 */
	private Listener eventListener = new GestureLockEventListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_lock);
		loginManager = Manager.INSTANCE.create(LoginManager.class);
		isFirstSetting = getIntent().getBooleanExtra(EXTRA_IS_FIRST_SETTING, true);
		isPushFlag = getIntent().getBooleanExtra(EXTRA_IS_PUSH_FLAG, false);
		isFromBack = getIntent().getBooleanExtra("isFromBack", false);
		isSetting = getIntent().getBooleanExtra("isSetting", false);
		isLogin = getIntent().getBooleanExtra("isLogin", false);
		AppPreferences.init(this);
		// Entering setup mode starts a fresh count, so earlier failed unlocks do not carry over to
		// the new pattern.
		if (isFirstSetting) {
			AppPreferences.getInstance().setGestureWrongCount(0);
		}
		wrongCount = AppPreferences.getInstance().getGestureWrongCount();
		password = AppPreferences.getInstance().getGesturePassword();
		// Must run before the visibility changes below, because those use the layouts that
		// initViews looks up.
		initViews();
		if (isFirstSetting) {
			noGestureTopLayout.setVisibility(View.VISIBLE);
			hasGestureBottomLayout.setVisibility(View.GONE);
			hasGestureTopLayout.setVisibility(View.GONE);
		} else {
			noGestureTopLayout.setVisibility(View.GONE);
			hasGestureBottomLayout.setVisibility(View.VISIBLE);
			hasGestureTopLayout.setVisibility(View.VISIBLE);
			// The avatar is loaded only when the screen was not opened on return from the
			// background.
			if (!isFromBack) {
				// 设置用户头像
				ImageLoader.getInstance().displayImage(FetchProfileService.getProfileUrl(), avatarView);
			}

			// 设置用户名
			String username = AppPreferences.getInstance().getUsername();
			if (!StringUtils.isBlank(username)) {
				// The saved username is shown in masked form, never in full.
				usernameText.setText(StringMasker.maskIdCard(username));
			}
		}
		new UpdateUtils(this).checkVersion(false, false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Only unlock mode repeats the notice when the screen becomes visible; for example, one
		// earlier wrong try shows 4 remaining.
		if (!isFirstSetting && wrongCount > 0) {
			showWrongCount(MAX_WRONG_COUNT - wrongCount);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addRequest made after a correct unlock, so login events stop reaching this
		// screen once it is destroyed.
		loginManager.removeRequest(eventListener);
	}

	private void showWrongCount(int remainingCount) {
		// Fills the remaining count into the notice text, then shakes the text to draw attention.
		wrongCountText.setText(getString(R.string.gesture_wrong_notice, remainingCount));
		wrongCountText.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
	}

	private void initViews() {
		// 初始化九宫格
		gridItems.clear();
		// The list is cleared first so that calling this again still leaves exactly nine untouched
		// cells.
		for (int i = 0; i < 9; i++) {
			GridViewItem item = new GridViewItem(i, false);
			gridItems.add(item);
		}
		adapter = new GestureGridAdapter();
		gridView = ((GridView) findViewById(R.id.gesture_gridview));
		gridView.setAdapter(adapter);
		gestureLockView = ((GestureLockView) findViewById(R.id.glv));
		gestureLockView.setOnGestureFinishListener(this);

		noGestureTopLayout = ((LinearLayout) findViewById(R.id.no_gesture_pwd_top_layout));
		hasGestureBottomLayout = ((RelativeLayout) findViewById(R.id.has_gesture_pwd_bottom_layout));
		hasGestureTopLayout = ((LinearLayout) findViewById(R.id.has_gesture_pwd_top_layout));
		avatarView = ((CircleImageView) findViewById(R.id.has_gesture_pwd_atavtar));
		wrongCountText = ((TextView) findViewById(R.id.wrong_count_tv));
		usernameText = ((TextView) findViewById(R.id.has_gesture_pwd_no));
		titleText = ((TextView) findViewById(R.id.text1));
	}

	@Override
	public void onFinished(boolean uiFlag, List<Integer> gestureList) {
		if (!isFirstSetting) {
			// Each dot index is appended as one digit; for example, a drawing through 0, 4, 8, 5
			// becomes "0485", the same format the pattern is saved in.
			StringBuffer buffer = new StringBuffer();
			for (Integer gestureNumber : gestureList) {
				buffer.append(gestureNumber);
				gridItems.get(gestureNumber).setOnTouched(true);
			}

			if (password.equals(buffer.toString())) {
				// A correct pattern resets the saved wrong count before any branch below leaves
				// the screen.
				AppPreferences.getInstance().setGestureWrongCount(0);
				// 禁用手势操作区域
				gestureLockView.setEnabled(false);
				// 来自后台,请求登录服务
				if (isFromBack) {
					// The lock is marked as passed before the relogin starts; the login result is
					// handled through eventListener, and the progress dialog stays up until then.
					BaseActivity.gestureUnlocked = true;
					BaseActivity.gestureShown = false;
					loginManager.addRequest(eventListener);
					UserLogEntity user = UserLogDao.findUserLog(this, AppPreferences.getInstance().getUsername());
					if (user != null) {
						loginManager.login(AppPreferences.getInstance().getUsername(), user.getPassword(), "");
						requestDialog = new RequestDialog(this);
						requestDialog.setMessage("正在登录...");
						requestDialog.show();
					}
					return;
				} else if ((!NetworkMonitor.getInstance().isConnected() && AppPreferences.getInstance().isLoggedIn() && !StringUtils.isBlank(AppPreferences
						.getInstance().getGesturePassword())) || isLogin) {
					// Reached when the device is offline but was logged in with a pattern set, or
					// when the caller passed isLogin. The main tabs open without a network login,
					// and the caller's TabIndex is passed on.
					Intent intent = new Intent(this, MainTabHostActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("TabIndex", getIntent().getIntExtra("TabIndex", 0));
					BaseActivity.gestureUnlocked = true;
					BaseActivity.gestureShown = false;
					startActivity(intent);
					finish();
					return;
				} else {
					// Online case: the login is sent again with the password saved for this
					// username, and eventListener receives the result.
					loginManager.addRequest(eventListener);
					UserLogEntity user = UserLogDao.findUserLog(this, AppPreferences.getInstance().getUsername());
					if (user != null) {
						loginManager.login(AppPreferences.getInstance().getUsername(), user.getPassword(), "");
						requestDialog = new RequestDialog(this);
						requestDialog.setMessage("正在登录...");
						requestDialog.show();
					} else {
						AppConfig.logWarn("user is null");
					}
					return;
				}
			} else {
				// A wrong pattern only counts up; the drawn dots stay marked in gridItems.
				wrongCount++;
				// On the fifth wrong try (count going from 4 to 5), the saved pattern and count
				// are cleared and goToLogin logs out and opens the login screen.
				if (wrongCount >= 5) {
					ToastUtils.showToastWithDuration(this, "手势密码不正确,请重新登录", Toast.LENGTH_LONG);
					// 被错5次,清除手势
					AppPreferences.getInstance().setGesturePassword("");
					AppPreferences.getInstance().setGestureWrongCount(0);
					goToLogin();
				} else {
					// 保存错误次数
					AppPreferences.getInstance().setGestureWrongCount(wrongCount);
					// For example, after 2 wrong tries the notice shows 3 remaining.
					showWrongCount(5 - wrongCount);
				}
				return;
			}
		} else {

			// A first pattern already exists, so this drawing is the confirmation.
			if (firstPattern != null) {
				BaseActivity.gestureUnlocked = true;
				BaseActivity.gestureShown = false;
				StringBuffer buffer = new StringBuffer();
				for (Integer gestureNumber : gestureList) {
					buffer.append(gestureNumber);
					gridItems.get(gestureNumber).setOnTouched(true);
				}
				// On a match the pattern is saved. The main tabs open only when not launched from
				// settings (isSetting); in both cases this screen then closes.
				if (firstPattern.equals(buffer.toString())) {
					// 创建密码成功
					AppPreferences.getInstance().setGesturePassword(firstPattern);
					// 启动主界面
					if (!isSetting) {
						startActivity(new Intent(this, MainTabHostActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("TabIndex",
								getIntent().getIntExtra("TabIndex", 0)));
					}
					finish();
				} else {
					// 绘制图案与前一次不一致
					// 清空原本图案数据
					gridItems.clear();
					// On a mismatch every cell goes back to untouched and the first pattern is
					// dropped, so the next drawing starts setup over as a new first drawing.
					for (int i = 0; i < 9; i++) {
						GridViewItem item = new GridViewItem(i, false);
						gridItems.add(item);
					}
					adapter.notifyDataSetChanged();
					// 清空首次创建的手势图案数据
					firstPattern = null;

					ToastUtils.showToastWithDuration(this, "与上一次绘制图案不一致,请重新绘制！", Toast.LENGTH_LONG);
					titleText.setText("绘制解锁图案");
				}
			} else {
				BaseActivity.gestureUnlocked = true;
				BaseActivity.gestureShown = false;
				// A first drawing shorter than the view's minimum leaves firstPattern null and
				// only shows a toast, so the user has to draw a new first pattern.
				if (gestureList != null && gestureList.size() >= gestureLockView.getMiniCount()) {
					// 画出正确的九宫格,才获取密码
					StringBuffer buffer = new StringBuffer();
					for (Integer gestureNumber : gestureList) {
						buffer.append(gestureNumber);
						gridItems.get(gestureNumber).setOnTouched(true);
					}
					adapter.notifyDataSetChanged();
					// Kept in memory only; nothing is saved until the confirming drawing matches
					// it.
					firstPattern = buffer.toString();
					titleText.setText("确认解锁图案");
				} else {
					ToastUtils.showToastWithDuration(this, "图案太简单，请至少连接4个点", Toast.LENGTH_LONG);
				}
				return;
			}
		}
	}

	/**
	 * Logs out through a separately created LoginManager, marks the lock as passed, and opens
	 * LoginActivity in a cleared task so no earlier screen is left behind.
	 */
	public void loginUseOtherName(View v) {
		if (otherLoginManager == null) {
			otherLoginManager = Manager.INSTANCE.create(LoginManager.class);
		}
		otherLoginManager.logout(false);
		BaseActivity.gestureUnlocked = true;
		BaseActivity.gestureShown = false;
		startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}

	/**
	 * Does the same as loginUseOtherName, but also clears the saved pattern so that a gesture lock
	 * is no longer set.
	 */
	public void forgetGesturePwd(View v) {
		if (otherLoginManager == null) {
			otherLoginManager = Manager.INSTANCE.create(LoginManager.class);
		}
		otherLoginManager.logout(false);
		AppPreferences.getInstance().setGesturePassword("");
		BaseActivity.gestureUnlocked = true;
		BaseActivity.gestureShown = false;
		startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}

	@Override
	public void onNodeSelected(Integer i) {
	}

	/**
	 * Used after the fifth wrong try; otherLoginManager is created lazily, on first use, and
	 * shared with the two button handlers above.
	 */
	public void goToLogin() {
		if (otherLoginManager == null) {
			otherLoginManager = Manager.INSTANCE.create(LoginManager.class);
		}
		otherLoginManager.logout(false);
		BaseActivity.gestureUnlocked = true;
		BaseActivity.gestureShown = false;
		startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back is routed to confirmExit instead of the default finish.
		confirmExit(true);
	}

	/**
	 * Draws the nine grid cells from gridItems; onFinished marks cells and calls
	 * notifyDataSetChanged to refresh them.
	 */
	class GestureGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return gridItems.size();
		}

		@Override
		public Object getItem(int pos) {
			return gridItems.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder holder = null;
			// Standard view recycling: a new cell is inflated only when no old view is passed in,
			// and its ImageView is kept in the tag.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(GestureLockActivity.this).inflate(R.layout.gesture_lock_grid_view_item, null);
				holder.icon = (ImageView) view.findViewById(R.id.gesture_grid_view_iv);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// Touched cells get the highlighted drawable and all other cells get the plain one, so
			// every recycled view is reset.
			if (gridItems.get(pos).isOnTouched()) {
				holder.icon.setImageResource(R.drawable.shoushi_);
			} else {
				holder.icon.setImageResource(R.drawable.shoushi);
			}
			return view;
		}

		class ViewHolder {
			ImageView icon;
		}
	}

}
