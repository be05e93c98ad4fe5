/*
 * Lists service sites with name, address, phone, a selection check and distance from an origin
 * position. The constructor parses the origin from a "longitude,latitude" string. If that gives
 * fewer than two parts, both stay -1 and every row shows a location-failure text with its location
 * view disabled. Each row's clickable views share one PlaceClickListener, which reports actions
 * with the tags getView stores: the holder on the check box, the phone on the phone view and the
 * site on the location view.
 */
package com.zenmetec.app.ui.utils.callback;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器
 *
 */
public class PlaceSiteAdapter extends BaseAdapter {
	private Context context;
	// 列表数据集
	private List<IPlaceSiteListResult> sites = new ArrayList<IPlaceSiteListResult>();
	private String originText;
	private String selectedWddm;
	/**
	 * -1 marks an unknown origin. getView treats any negative value as unknown.
	 */
	private Double originLongitude = -1.0;
	private Double originLatitude = -1.0;

	/** 行为按钮点击事件ID */
	public static final int ACTION_PHONE_ALT = 11;
	public static final int ACTION_ITEM_ALT = 12;
	public static final int ACTION_LOCATION = 13;
	/**
	 * These equal 11 and 12. Together with ACTION_LOCATION they are the values PlaceClickListener
	 * reports.
	 */
	public static final int ACTION_PHONE = ACTION_PHONE_ALT;
	public static final int ACTION_ITEM = ACTION_ITEM_ALT;

	/** 行为按钮点击监听器 */
	OnActionListener actionListener;

	// 点击监听器
	private View.OnClickListener clickListener = new PlaceClickListener(this);

	@Override
	public Object getItem(int position) {
		return getSite(position);
	}

	public PlaceSiteAdapter(Context context, String currentPosition) {
		this.context = context;
		this.originText = currentPosition;
		// Text without a comma, or with nothing after it, leaves the origin at -1. Text such as
		// "116.4, 39.9" gives 116.4 and 39.9 after trimming. A part that is not a number makes
		// parseDouble throw.
		if (!TextUtils.isEmpty(originText) && originText.contains(",")) {
			String[] strr = originText.split(",");
			if (strr.length > 1) {
				originLongitude = Double.parseDouble(strr[0].trim());
				originLatitude = Double.parseDouble(strr[1].trim());
			}
		}
	}

	/** 设置选中的网点代码 */
	public void setSelectedWddm(String selectedWddm) {
		// Does not call notifyDataSetChanged, so visible rows change only when next redrawn.
		this.selectedWddm = selectedWddm;
	}

	public String getOriginText() {
		return originText;
	}

	public void setSites(List<IPlaceSiteListResult> sites) {
		// Keeps the given list reference. It must not be null, since getCount reads its size.
		this.sites = sites;
		this.notifyDataSetChanged();
	}

	/** 绑定行为监听器 */
	public void setActionListener(OnActionListener handler) {
		this.actionListener = handler;
	}

	@Override
	public int getCount() {
		return sites.size();
	}

	/**
	 * 替换getItem,直接获得特定bean对象
	 * 
	 * */
	public IPlaceSiteListResult getSite(int position) {
		return sites.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlaceViewHolder holder;
		if (convertView == null) {
			holder = new PlaceViewHolder();
			LayoutInflater vi = LayoutInflater.from(context);
			convertView = vi.inflate(R.layout.point_list_item, null);
			this.bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (PlaceViewHolder) convertView.getTag();
		}
		// Set on every bind, so a recycled row's holder names the site it now shows.
		holder.position = position;

		// 添加数据
		IPlaceSiteListResult site = sites.get(position);

		/** 站点名 */
		holder.titleView.setText(TextUtils.isEmpty(site.getWdmc()) ? "" : site.getWdmc());

		/** 站点地址 */
		holder.subtitleView.setText(TextUtils.isEmpty(site.getLxdz()) ? "" : site.getLxdz());

		/** 是否选中 */
		if (site.getWddm().equals(selectedWddm)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		/** 站点联系电话 */
		CharSequence phone = "";
		// A site without a number leaves no number of the row's former site to call.
		holder.phoneView.setTag(null);
		if (!TextUtils.isEmpty(site.getLxdh())) {
			// The trimmed number is put into a string resource that is parsed as HTML.
			phone = Html.fromHtml(context.getString(R.string.point_list_phone, site.getLxdh().trim()));
			holder.phoneView.setTag(site.getLxdh().trim());
		}
		holder.phoneView.setText(phone);

		/** 站点距离 */
		if (originLongitude < 0 || originLatitude < 0) {// 没有取到当前位置
			holder.locationView.setText("定位失败");
			holder.locationView.setEnabled(false);
		} else {
			// 计算站点与当前位置的距离
			String gps = site.getGps();

			if (originLongitude == null || originLatitude == null) {// 正在定位
				holder.locationView.setText("正在定位..");
			} else {
				// A result of -1 is shown as the failure text; any other value is shown in km.
				float distance = KeyboardUtils.calculateDistance(originLongitude, originLatitude, gps);
				if (distance != -1f) {
					holder.locationView.setText(distance + "km");
				} else {
					holder.locationView.setText("定位失败");
				}
			}

			/** 绑定事件 */
			holder.locationView.setEnabled(true);
			// The site is attached as the tag only on this branch, where an origin is known.
			holder.locationView.setTag(site);
		}

		// 标记视图，方便监听器找到视图
		holder.checkBox.setTag(holder);

		/** 绑定事件 */
		convertView.setOnClickListener(clickListener);
		return convertView;
	}

	/** 申请监听器到选定的视图上, 并通过标签保存这些视图 */
	private void bindViews(View resultView, PlaceViewHolder holder) {
		/** 选择按钮 */
		holder.checkBox = (CheckBox) resultView.findViewById(R.id.point_list_check);
		// Listeners are attached once at inflate time. Row data reaches them only through the tags
		// set in getView.
		holder.checkBox.setOnClickListener(clickListener);

		/** 站点 */
		holder.titleView = (TextView) resultView.findViewById(R.id.point_list_title);

		/** 站点地址 */
		holder.subtitleView = (TextView) resultView.findViewById(R.id.point_list_subtitle);

		/** 站点联系电话 */
		holder.phoneView = (TextView) resultView.findViewById(R.id.point_list_phone);
		holder.phoneView.setOnClickListener(clickListener);

		/** 站点坐标 */
		holder.locationView = (TextView) resultView.findViewById(R.id.point_list_location);
		holder.locationView.setOnClickListener(clickListener);
	}

	/** 视图持有者实体 */
	public class PlaceViewHolder {
		public int position;
		public CheckBox checkBox;
		public TextView titleView;
		public TextView subtitleView;
		public TextView phoneView;
		public TextView locationView;
	}
}
