/*
 * Builds the four home-screen cards (driver licence, vehicle licence, violations and notices),
 * creates each card's inner view on request and fills those views from server index data. getView
 * builds a card's widgets and keeps them in fields, and the matching update method writes into
 * those fields, so getView for a type must run before its update method. loadDriverIndex and
 * loadVehicleIndex each start an IndexLoadTask on the one lazily created AppIndexManager,
 * cancelling any earlier task of the same kind. Both tasks report to the single ResultCallback
 * with code 0. Counts of zero are drawn in the fixed colour #8eb32c and non-zero counts in red.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.manager.home.AppIndexManager;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.home.HomeItem;
import com.zenmetec.app.ui.utils.callback.NoDialogProvider;
import com.zenmetec.app.ui.utils.callback.RequestDialogProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页工具类
 * 
 */
public class HomeUtils {

	/**
	 * These four values serve both as the HomeItem ids set in the constructor and as the keys
	 * getView switches on.
	 */
	public static final int TYPE_DRIVER = 11; // 驾驶证
	public static final int TYPE_VEHICLE = 12; // 行驶证
	public static final int TYPE_VIOLATION = 13; // 交通违法
	public static final int TYPE_NOTICE = 14; // 最新通知
	
	/**
	 * Used to resolve colours in the constructor; it is also the default context for the views
	 * getView builds.
	 */
	private Context context;
	/**
	 * The running tasks are kept so that the next load of the same kind can cancel them first.
	 */
	private IndexLoadTask driverTask;
	private IndexLoadTask vehicleTask;
	/**
	 * Receives the results of both tasks; while it is null, results and failure messages are
	 * dropped.
	 */
	private ResultCallback callback;
	private AppIndexManager appIndexManager;
	/**
	 * Filled once by the constructor, in the order driver, vehicle, violation, notice.
	 */
	private List<HomeItem> items = new ArrayList<HomeItem>();
	
	/**
	 * The context must already be able to give resources, because every card's line colour is
	 * resolved here.
	 */
	public HomeUtils(Context context) {
		this.context = context;
		addItem(TYPE_DRIVER, "驾驶证", R.color.text_blue, "记分与状态");
		addItem(TYPE_VEHICLE, "行驶证", R.color.text_green_2, "名下机动车");
		addItem(TYPE_VIOLATION, "交通违法", R.color.text_orange, "未处理的违法");
		addItem(TYPE_NOTICE, "最新通知", R.color.text_red, "");
	}

	private void addItem(int id, String title, int lineColorRes, String text) {
		HomeItem item = new HomeItem();
		item.id = id;
		item.title = title;
		// The colour resource id is turned into an ARGB int now, so HomeItem holds a ready colour
		// value.
		item.lineColor = context.getResources().getColor(lineColorRes);
		item.text = text;
		items.add(item);
	}
	
	/**
	 * Returns the field itself rather than a copy, so changes the caller makes show up in later
	 * calls.
	 */
	public List<HomeItem> getItems() {
		return items;
	}

	/**
	 * Each call builds a new view and overwrites the widget fields for that type, so later updates
	 * reach only the most recent view. An unknown type returns null.
	 */
	public View getView(int type) {
		View view = null;
		switch (type) {
		case TYPE_VEHICLE:
			view = createVehicleLayout(context);
			break;
		case TYPE_DRIVER:
			view = createDriverLayout(context);
			break;
		case TYPE_VIOLATION:
			view = createViolationLayout(context);
			break;
		case TYPE_NOTICE:
			view = createNoticeLayout(context);
			break;
		}
		return view;
	}
	
	private TextView vehicleWaitText;
	private TextView vehicleOverdueText;
	private View createVehicleLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		// The wait-count badge; its text stays empty until updateVehicleCounts runs.
		vehicleWaitText = createBadge(context, R.drawable.daiban);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The same params object is passed to both addView calls, so the overdue badge also gets
		// the 12dp right margin.
		params.rightMargin = ScreenUtils.dp2px(context, 12.0F);
		layout.addView(vehicleWaitText, params);
		vehicleOverdueText = createBadge(context, R.drawable.yuqi);
		layout.addView(vehicleOverdueText, params);
		return layout;
	}
	/**
	 * Sums the counts over every vehicle before colouring. For example, two vehicles with dbsl 1
	 * and 2 and yqsl 0 and 0 give a red "3" and a "0" in the zero colour. An empty list shows 0
	 * and 0.
	 */
	public void updateVehicleCounts(List<IAppIndexVehs> list) {
		int waitCount = 0, 
				expireCount = 0;
		for (IAppIndexVehs item : list) {
			waitCount += item.getDbsl();
			expireCount += item.getYqsl();
		}
		if (waitCount == 0) {
			vehicleWaitText.setTextColor(Color.parseColor("#8eb32c"));
		} else {
			vehicleWaitText.setTextColor(Color.RED);
		}
		// Appending "" makes a String; passing the bare int to setText would be read as a string
		// resource id.
		vehicleWaitText.setText(waitCount + "");
		if (expireCount == 0) {
			vehicleOverdueText.setTextColor(Color.parseColor("#8eb32c"));
		} else {
			vehicleOverdueText.setTextColor(Color.RED);
		}
		vehicleOverdueText.setText(expireCount + "");
	}

	private ImageView driverImage;
	private TextView driverWaitText;
	private TextView driverOverdueText;
	private View createDriverLayout(Context context) {
		// 使用xml的方式渲染界面
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the returned root is what getView hands back.
        View view = inflater.inflate(R.layout.home_top_driver_item, null);

    	// 获取显示图片和文字的控件
        driverImage = (ImageView) view.findViewById(R.id.home_top_driver_img);
        driverWaitText = (TextView)view.findViewById(R.id.home_top_driver_wait);
        driverOverdueText = (TextView)view.findViewById(R.id.home_top_driver_overdue);
		return view;
	}
	
	/**
	 * ljjf is trimmed and parsed to pick the digit image; when it is empty the image keeps its
	 * previous state. The two count lines are HTML built by HtmlColorUtils. For example, dbsl 2
	 * becomes the label followed by colorText("#ff0000", "2"), which Html.fromHtml turns into
	 * styled text.
	 */
	public void updateDriverInfo(IAppIndexDrvs item) {
		if (!TextUtils.isEmpty(item.getLjjf())) {
			setDigitImage(Integer.valueOf(item.getLjjf().trim()), driverImage);
		}
		int waitCount = item.getDbsl();
		String waitText = "待办：" + (waitCount == 0 
				?HtmlColorUtils.colorText("#8eb32c", "0")
				:HtmlColorUtils.colorText("#ff0000", waitCount + ""));
		driverWaitText.setText(Html.fromHtml(waitText));

		int overdueCount = item.getYqsl();
		String overdueText = "逾期：" + (overdueCount == 0 
				?HtmlColorUtils.colorText("#8eb32c", "0")
				:HtmlColorUtils.colorText("#ff0000", overdueCount + ""));
		driverOverdueText.setText(Html.fromHtml(overdueText));
	}
	
	private TextView violationText1;
	private TextView violationText2;
	private View createViolationLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		violationText1 = createIconText(context, R.drawable.icon_03);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the first line gets the 10dp bottom margin; the second is added with default
		// params.
		params.bottomMargin = ScreenUtils.dp2px(context, 10.0F);
		layout.addView(violationText1, params);
		violationText2 = createIconText(context, R.drawable.icon_02);
		layout.addView(violationText2);
		return layout;
	}

	/**
	 * Span bounds are found from the text itself, not from fixed offsets. With 3 orders and 6
	 * points the text is "未处理3条，记6分". The first span runs from 3 (after the three-character
	 * prefix) to 4, the index of "条", covering "3". The second runs from 7 (after "记" at 6) to 8,
	 * the index of "分", covering "6". Multi-digit counts widen the spans because each end is found
	 * from the unit character.
	 */
	public void updateViolationInfo(IAppIndexVios item) {
		int unpaidOrderCount = item.getSurveilCount();
		int unpaidScoreCount = item.getSurveilScore();
		String text = "未处理" + unpaidOrderCount + "条，记" + unpaidScoreCount + "分"; 
		SpannableString spanStr = new SpannableString (text); 
		if (unpaidOrderCount == 0) {
			// INCLUSIVE_EXCLUSIVE covers only the digits between the start and the unit character.
			spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#8eb32c")), 
					text.indexOf("未处理") + "未处理".length(),
					text.lastIndexOf("条"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			spanStr.setSpan(new ForegroundColorSpan(Color.RED), 
					text.indexOf("未处理") + "未处理".length(),
					text.lastIndexOf("条"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		if (unpaidScoreCount == 0) {
			spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#8eb32c")), 
					text.indexOf("记") + "记".length(),
					text.lastIndexOf("分"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			spanStr.setSpan(new ForegroundColorSpan(Color.RED), 
					text.indexOf("记") + "记".length(),
					text.lastIndexOf("分"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		violationText1.setText(spanStr);

		// The prefix here is six characters long. For example, 12 gives "已处理未缴款12条", and the span
		// covers indices 6 to 8, the "12".
		int unpaidMoneyCount = item.getVioCount();
		String text2 = "已处理未缴款" + unpaidMoneyCount + "条";
		SpannableString spanStr2 = new SpannableString(text2);
		if (unpaidMoneyCount == 0) {
			spanStr2.setSpan(new ForegroundColorSpan(Color.parseColor("#8eb32c")), 
					text2.indexOf("已处理未缴款") + "已处理未缴款".length(),
					text2.lastIndexOf("条"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else {
			spanStr2.setSpan(new ForegroundColorSpan(Color.RED), 
					text2.indexOf("已处理未缴款") + "已处理未缴款".length(),
					text2.lastIndexOf("条"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		violationText2.setText(spanStr2);
	}
	
	private TextView noticeText1;
	private TextView noticeText2;
	private View createNoticeLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		noticeText1 = createIconText(context, R.drawable.icon_04);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.bottomMargin = ScreenUtils.dp2px(context, 10.0F);
		layout.addView(noticeText1, params);
		// Both notice lines use the same icon.
		noticeText2 = createIconText(context, R.drawable.icon_04);
		layout.addView(noticeText2);
		return layout;
	}
	/**
	 * A null array leaves both lines as they were. The second line's final visibility is decided
	 * by the second check alone: it is VISIBLE with text when notices[1] is present, otherwise
	 * INVISIBLE.
	 */
	public void updateNotices(String[] notices) {
		if (notices != null) {
			if (notices[0] != null) {
				noticeText1.setVisibility(View.VISIBLE);
				noticeText1.setText(notices[0]);
			} else {
				noticeText1.setVisibility(View.GONE);
				noticeText2.setVisibility(View.GONE);
			}
			if (notices.length > 1 && notices[1] != null) {
				noticeText2.setVisibility(View.VISIBLE);
				noticeText2.setText(notices[1]);
			} else {
				// INVISIBLE keeps the line's space in the vertical layout, so the card height does
				// not change.
				noticeText2.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Makes a single-line text with the icon on its left; long text is cut with an ellipsis at the
	 * end.
	 */
	private TextView createIconText(Context context, int iconResourceId) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.parseColor("#333333"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView.setSingleLine();
		textView.setEllipsize(TruncateAt.END);
		textView.setCompoundDrawablesWithIntrinsicBounds(iconResourceId, 0, 0, 0);
		textView.setCompoundDrawablePadding(ScreenUtils.dp2px(context, 2.0F));
		return textView;
	}
	
	/**
	 * The background resource gives the badge its look; the text is set later, and fake bold
	 * thickens the glyphs without needing a bold font.
	 */
	public TextView createBadge(Context context, int resourceId) {
		TextView badge =new TextView(context);
		badge.setBackgroundResource(resourceId);
		badge.setGravity(Gravity.CENTER);
		badge.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		badge.getPaint().setFakeBoldText(true);
		return badge;
	}
	
	/**
	 * Shows the view and picks one image per value from 0 to 24.
	 */
	private void setDigitImage(int no, ImageView view) {
		view.setVisibility(View.VISIBLE);
		switch (no) {
		case 0:
			view.setImageResource(R.drawable.zero);
			break;
		case 1:
			view.setImageResource(R.drawable.one);
			break;
		case 2:
			view.setImageResource(R.drawable.two);
			break;
		case 3:
			view.setImageResource(R.drawable.three);
			break;
		case 4:
			view.setImageResource(R.drawable.four);
			break;
		case 5:
			view.setImageResource(R.drawable.five);
			break;
		case 6:
			view.setImageResource(R.drawable.six);
			break;
		case 7:
			view.setImageResource(R.drawable.seven);
			break;
		case 8:
			view.setImageResource(R.drawable.eight);
			break;
		case 9:
			view.setImageResource(R.drawable.nine);
			break;
		case 10:
			view.setImageResource(R.drawable.ten);
			break;
		case 11:
			view.setImageResource(R.drawable.eleven);
			break;
		case 12:
			view.setImageResource(R.drawable.twelve);
			break;
		case 13:
			view.setImageResource(R.drawable.thirteen);
			break;
		case 14:
			view.setImageResource(R.drawable.fourteen);
			break;
		case 15:
			view.setImageResource(R.drawable.fifteen);
			break;
		case 16:
			view.setImageResource(R.drawable.sixteen);
			break;
		case 17:
			view.setImageResource(R.drawable.seventeen);
			break;
		case 18:
			view.setImageResource(R.drawable.eighteen);
			break;
		case 19:
			view.setImageResource(R.drawable.nineteen);
			break;
		case 20:
			view.setImageResource(R.drawable.twenty);
			break;
		case 21:
			view.setImageResource(R.drawable.twenty_one);
			break;
		case 22:
			view.setImageResource(R.drawable.twenty_two);
			break;
		case 23:
			view.setImageResource(R.drawable.twenty_three);
			break;
		case 24:
			view.setImageResource(R.drawable.twenty_four);
			break;
		// Negative values and values above 24 fall back to the zero image.
		default:
			view.setImageResource(R.drawable.zero);
			break;
		}
	}
	
	/**
	 * With one parameter, runRequest passes null as the second argument. The request dialog
	 * provider shows a dialog while this load runs.
	 */
	public void loadDriverIndex(Context context) {
	    // 如果前一次查询没有结束，取消之
		TaskUtils.cancelTask(driverTask);
		driverTask = new IndexLoadTask(context);
		driverTask.setDialogProvider(new RequestDialogProvider());
		driverTask.execute(AppPreferences.getInstance().getUsername());
	}
	
	/**
	 * Sends "1" as the second argument and uses NoDialogProvider, so this load runs without a
	 * dialog.
	 */
	public void loadVehicleIndex(Context context) {
	    // 如果前一次查询没有结束，取消之
		TaskUtils.cancelTask(vehicleTask);
		vehicleTask = new IndexLoadTask(context);
		vehicleTask.setDialogProvider(new NoDialogProvider());
		vehicleTask.execute(AppPreferences.getInstance().getUsername(), "1");
	}
	
	/**
	 * An inner class, so every instance shares the outer appIndexManager and callback.
	 */
	class IndexLoadTask extends BaseAsyncTask<String, Integer, IAppIndexResult> {
		public IndexLoadTask(Context context) {
			super(context);
			// Created by the first task and then reused by every later task of this HomeUtils.
			if (appIndexManager == null) {
				appIndexManager = Manager.INSTANCE.create(AppIndexManager.class);
			}
		}

		@Override
		protected IAppIndexResult runRequest(String... params) 
				throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// Two parameters come from loadVehicleIndex; any other count, as from loadDriverIndex,
			// sends null as the second argument.
			if (params.length == 2) {
				return appIndexManager.getAppIndex(params[0], params[1]);
			} else {
				return appIndexManager.getAppIndex(params[0], null);
			}
		}

		@Override
		protected void onSuccess(ResponseObject<IAppIndexResult> response) {
			if (callback != null) {
				// Both task kinds report code 0, so the callback has to tell driver and vehicle
				// results apart from the data itself.
				callback.onDataResult(0, response.getData());
			}
		}

		@Override
		protected void onFailure(ResponseObject<IAppIndexResult> response) {
			if (callback != null) {
				callback.onMessageResult(0, response.getMessage());
			}
		}
	}
	
	/**
	 * Set this before calling a load method; results that arrive while it is null are dropped.
	 */
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}
}
