/*
 * Shows a popup panel with a description, a grid of plate strings and a button that starts
 * disabled. setDate fills the description, arms a countdown from tempTime on countdownHandler, and
 * splits dxhp on commas into items. ItemAdapter renders those items and its selectItem sets the
 * selected flags. PlateUnlockTask calls VehicleService.unlockPlate, and stopCountdown cancels both
 * that task and pending countdown messages.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.TaskUtils;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.api.vehicle.VehicleService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.services.entity.vehicle.VehLotteryResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.BaseAsyncTask;
import com.zenmetec.app.ui.utils.ToastUtils;
import com.zenmetec.app.ui.utils.request.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 *  摇号弹出框
 */
public class ShakePopuView extends LinearLayout {
	private Button lotteryButton;
	TextView descText;
	private GridView gridView;
	private ItemAdapter adapter;
	Context context;

	/**
	 * The adapter reads this list directly, and selectItem rewrites the selected flags in it.
	 */
	List<ShakeItem> items = new ArrayList<ShakeItem>();
	/**
	 * applyItemStyle only colours items while this is true, and setDate sets it back to true.
	 */
	boolean styled = true;
	PopupClickListener popuListener;
	int countdownSeconds;
	private PlateUnlockTask unlockTask;
	private VehicleService lotteryService;

	public ShakePopuView(Context context) {
		super(context);
		init(context);
	}

	public ShakePopuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("NewApi")
	public ShakePopuView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		inflateView();
	}

	private void inflateView() {
		setBackgroundResource(R.drawable.shake_popu_bg);
		LayoutInflater.from(context).inflate(R.layout.shake_popu, this);
		bindViews();
		// The service is created once for each view and is used by every PlateUnlockTask.
		lotteryService = Manager.INSTANCE.create(VehicleService.class);
	}

	private void bindViews() {
		descText = (TextView) findViewById(R.id.shake_popu_desc);
		lotteryButton = (Button) findViewById(R.id.shake_popu_btn);
		lotteryButton.setOnClickListener(buttonClickListener);

		gridView = (GridView) findViewById(R.id.shake_popu_grid);
		adapter = new ItemAdapter();
		gridView.setAdapter(adapter);

		// The button stays disabled until a caller passes true to setBtnEnable.
		setBtnEnable(false);
	}

	final void startUnlock() {
		// Any earlier unlock task is cancelled first, so at most one runs at a time.
		TaskUtils.cancelTask(unlockTask);
		unlockTask = new PlateUnlockTask(context);
		unlockTask.setRequestParams(new RequestParams());
		unlockTask.execute("2");
	}

	/**
	 * Field initializers run after the superclass constructor but before init(), so this listener
	 * already exists when bindViews attaches it.
	 */
	private OnClickListener buttonClickListener = new PopuButtonClickListener(this);

	public void setBtnEnable(boolean enabled) {
		lotteryButton.setEnabled(enabled);
	}

	public void setDate(VehLotteryResult result) {
		if (result == null) {
			AppConfig.logDebug("ShakePopuView VehLotteryResult is NULL");
		} else {
			// The text is rendered as HTML, with tempTime filled in even when it is empty.
			descText.setText(Html.fromHtml(context.getString(R.string.shake_popu_desc, result.tempTime)));
			if (!TextUtils.isEmpty(result.tempTime)) {
				try {
					// Example: " 60 " parses to 60. A non-numeric value skips the countdown and
					// leaves countdownSeconds unchanged.
					countdownSeconds = Integer.parseInt(result.tempTime.trim());
					// Any pending message is removed first, so calling setDate again does not
					// start a second countdown.
					countdownHandler.removeMessages(0);
					countdownHandler.sendEmptyMessageDelayed(0, 1000);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			styled = true;
			String dxhp = result.dxhp;
			// The items are replaced on each call. "A1,B2,C3" gives three unselected items, and
			// split drops trailing empties, so "A1,B2," gives two.
			items.clear();
			if (!TextUtils.isEmpty(dxhp)) {
				for (String item : dxhp.split(",")) {
					ShakeItem shakeItem = new ShakeItem();
					shakeItem.text = item;
					items.add(shakeItem);
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	Handler countdownHandler = new PopuCountdownCallback(this);

	class ItemAdapter extends BaseAdapter {
		private OnClickListener itemClickListener;

		public ItemAdapter() {
			itemClickListener = new PopuItemClickListener(this);
		}

		final ShakePopuView owner() {
			return ShakePopuView.this;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.shake_popu_item, null);
				// The row's tag caches its text view, so reused rows skip the lookup.
				convertView.setTag(convertView.findViewById(R.id.shake_popu_item_text));
			}
			TextView text = (TextView) convertView.getTag();
			ShakeItem item = items.get(position);

			applyItemStyle(text, item.selected);
			// The text view's own tag holds the row position, while convertView's tag remains the
			// text view.
			text.setTag(Integer.valueOf(position));
			text.setText(item.text);
			text.setOnClickListener(itemClickListener);

			return convertView;
		}

		private void applyItemStyle(TextView item, boolean selected) {
			if (styled) {
				if (selected) {
					item.setBackgroundResource(R.drawable.blue);
					// -1 is the ARGB int for opaque white.
					item.setTextColor(-1);
				} else {
					item.setBackgroundResource(R.drawable.chepai);
					item.setTextColor(Color.parseColor("#333333"));
				}
			}
		}

		/**
		 * Marks only the given position; a position outside the list clears every selection. It
		 * does not call notifyDataSetChanged, so the grid changes only after the adapter is
		 * notified.
		 */
		final void selectItem(int position) {
			List<ShakeItem> shakeItems = new ArrayList<ShakeItem>();
			for (int i = 0; i < items.size(); i++) {
				ShakeItem item = items.get(i);
				if (position == i)
					item.selected = true;
				else {
					item.selected = false;
				}
				shakeItems.add(item);
			}
			items.clear();
			items.addAll(shakeItems);
		}
	}

	class ShakeItem {
		boolean selected;
		String text;

		ShakeItem() {
		}
	}

	public class PlateUnlockTask extends BaseAsyncTask<String, Integer, Object> {
		public PlateUnlockTask(Context context) {
			super(context);
		}

		@Override
		protected Object runRequest(String... params) throws ServiceExecuteException, ServiceResultException,
				ServiceNetworkFailedException {
			// params[0] is the single string passed to execute.
			return lotteryService.unlockPlate(params[0]);
		}

		@Override
		protected void onSuccess(ResponseObject<Object> responseObject) {
			AppConfig.logDebug("号牌解锁成功");
		}

		@Override
		protected void onFailure(ResponseObject<Object> responseObject) {
			// An empty server message falls back to a fixed error text.
			String message = responseObject.getMessage();
			if (TextUtils.isEmpty(message)) {
				message = "服务器错误";
			}
			// the task's own context field from BaseAsyncTask
			ToastUtils.show(this.context, message);
		}
	}

	public void setOnClickListener(PopupClickListener listener) {
		this.popuListener = listener;
	}

	public void stopCountdown() {
		TaskUtils.cancelTask(unlockTask);
		countdownHandler.removeMessages(0);
	}

}
