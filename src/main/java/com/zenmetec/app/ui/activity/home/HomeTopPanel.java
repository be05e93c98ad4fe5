package com.zenmetec.app.ui.activity.home;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.manager.PushMessageDao;
import com.zenmetec.app.pushservice.PushMsgEntity;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.services.impl.RecommendService;
import com.zenmetec.app.support.AppPreferences;
import com.zenmetec.app.support.databuffer.BufService;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.HomeUtils;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.callback.OnActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the grid of top home items and fills each cell from the index result and stored push
 * messages.
 */
public class HomeTopPanel {

	class TopItemHolder {
		/** 标题 */
		TextView title;
		/** 数量 */
		TextView msgNum; //消息数量
		/** 分隔线 **/
		View line;
		/** 内容容器*/
		LinearLayout contentLayout;
		/** 图标 */
		View icon; 
		/** 文字 */
		TextView countView;
		
		int position;
	}
	
	private final String TAG = HomeTopPanel.class.getSimpleName();
	
	private Context context;
	private HomeUtils homeUtils;
	
	private List<HomeItem> items = new ArrayList<HomeItem>();
	private int pushCount = 0; //消息数量
	
	private int columns = 2;
	private int blueColor;
	private int grayColor;
	private IAppIndexResult result;
	private List<View> views = new ArrayList<View>();
	OnActionListener clickListener;
	
	private View.OnClickListener itemClickListener = new HomeTopClickListener(this);
	
	public HomeTopPanel(Context context, HomeUtils homeUtils) {
		this.context = context;
		this.homeUtils = homeUtils;
		this.blueColor = context.getResources().getColor(R.color.text_blue);
		this.grayColor = context.getResources().getColor(R.color.text_gray);
		// Replaces the default empty list, so items follow whatever HomeUtils returns.
		this.items = homeUtils.getItems();
	}
	
	public void setResult(IAppIndexResult result) {
		this.result = result;
		refreshViews();
	}

	public int getItemCount() {
		return items.size();
	}
	
	public int getPushCount() {
		return pushCount;
	}
	
	/**
	 * Takes effect only on the next buildView call. It must be above zero, or buildView divides by
	 * zero.
	 */
	public void setColumns(int columns) {
		this.columns = columns;
	}

	public HomeItem getItem(int position) {
		return items.get(position);
	}

	public void setClickListener(OnActionListener l) {
		this.clickListener = l;
	}

	/**
	 * Does nothing until buildView has created views. Each holder's position indexes back into
	 * items.
	 */
	public void refreshViews() {
		if(views.isEmpty()) return;
		for(View v : views) {
			TopItemHolder holder = (TopItemHolder)v.getTag();
			HomeItem item = items.get(holder.position);
			// The title is reset before updateItemCount, so the vehicle count suffix never stacks
			// across refreshes.
			holder.title.setText(item.title);
			holder.line.setBackgroundColor(item.lineColor);
			updateItemCount(holder, item.id, holder.msgNum);
		}
	}
	
	/**
	 * Clears and rebuilds all cell views. Row count rounds up: 5 items in 2 columns give 3 rows,
	 * and the last row holds one cell.
	 */
	public View buildView() {
		views.clear();
		int n = items.size();
		int rs = n % columns == 0 ? n / columns : n / columns + 1;
		LinearLayout homeTop1 = null;
		
		LinearLayout.LayoutParams itemParams;
		View v;
		TopItemHolder holder;
		int position = 0;
		
		int dividerSize = ScreenUtils.dp2px(context, 3);
		
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		
		for(int i = 0; i < rs; i ++) {
			homeTop1 = new LinearLayout(context);
			mainLayout.addView(homeTop1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			homeTop1.setOrientation(LinearLayout.HORIZONTAL);//设置排列方向
			for(int j = 0; j < columns; j ++) {
				if(position < n) {
					HomeItem item = items.get(position);
					v = LayoutInflater.from(context).inflate(R.layout.home_top_item, null);
					holder = new TopItemHolder();
					bindItem(holder, v, item);
					holder.position = position;
					// Width 1 with weight 1 gives every cell in a row an equal share. A lone last
					// cell fills its row.
					itemParams = new LinearLayout.LayoutParams(1,
							LayoutParams.WRAP_CONTENT, 1);
					
					// A divider gap goes to the right of each cell except the last column, and
					// below each row except the last.
					if(i == rs - 1) { //最后一行
						if(j == columns - 1) { //最后一列
							setMargins(itemParams, 0, 0, 0, 0);
						} else {
							setMargins(itemParams, 0, 0, dividerSize, 0);
						}
					} else {
						if(j == columns - 1) { //最后一列
							setMargins(itemParams, 0, 0, 0, dividerSize);
						} else {
							setMargins(itemParams, 0, 0, dividerSize, dividerSize);
						}
					}
					
					homeTop1.addView(v, itemParams);
					v.setId(item.id);
					v.setTag(holder);
					v.setOnClickListener(itemClickListener);
					views.add(v);
				}
				// Counts empty slots too, so the loop stops cleanly once items run out.
				position ++;
			}
		}
		
		return mainLayout;
	}
	
	private void setMargins(LinearLayout.LayoutParams params, int l, int t, int r, int b) {
		params.topMargin = t;
		params.bottomMargin = b;
		params.leftMargin = l;
		params.rightMargin = r;
	}
	
	/**
	 * Zero or negative counts hide the badge. Counts over 99 show "··" instead of a number.
	 */
	private void setBadgeCount(TextView v, int count) {
		if(count <= 0) {
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
			if(count > 99) {
				v.setText("··");
			} else {
				v.setText(count + "");
			}
		}
	}
	
	int margin = 0;
	
	/**
	 * Shows either the icon or the text box, never both. Text turns gray when the item has nothing
	 * valid to show.
	 */
	private void updateItemState(TopItemHolder holder, boolean textVisible, boolean itemValid) {
		if(textVisible) { //文字
			holder.icon.setVisibility(View.GONE);
			holder.countView.setVisibility(View.VISIBLE);
			if(itemValid) {
				holder.countView.setTextColor(blueColor);
			} else {
				holder.countView.setTextColor(grayColor);
			}
		} else { //图标
			holder.icon.setVisibility(View.VISIBLE);
			holder.countView.setVisibility(View.GONE);
		}
	}
	
	private void updateItemCount(TopItemHolder holder, int itemId, TextView msgNumView) {
		// With no result the content goes INVISIBLE, keeping its space so the grid does not shift.
		if(result == null) {
			holder.contentLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.contentLayout.setVisibility(View.VISIBLE);
			boolean iconVisible = false;
			boolean itemValid = true;
			List vehs;
			switch (itemId) {
			case 11://驾驶证，并判断是否已绑定驾驶证（根据返回信息判断）
				IAppIndexDrvs indexDrvs = result.getDrvs();
				if(indexDrvs != null) {
					// The bound flag is rewritten on every refresh from whether drivers info came
					// back.
					AppPreferences.getInstance().setBindJsz(true);
					homeUtils.updateDriverInfo(indexDrvs);
					iconVisible = true;
				} else {
					AppPreferences.getInstance().setBindJsz(false);
				}
				break;
			case 12: //车辆，并判断是否已绑定车辆（根据返回信息判断）
				vehs = result.getVehs();
				if(vehs != null && !vehs.isEmpty()) {
					AppPreferences.getInstance().setBindJdc(true);
					homeUtils.updateVehicleCounts(vehs);
					iconVisible = true;
					// Example: three vehicles turn the title into "title(3)".
					holder.title.setText(items.get(holder.position).title + "(" + vehs.size() + ")");
				} else {
					AppPreferences.getInstance().setBindJdc(false);
				}
				break;
			// Violations show only when at least one vehicle is bound.
			case 13://有绑定车辆时显示违法信息
				vehs = result.getVehs();
				if(vehs != null && !vehs.isEmpty()) {
					IAppIndexVios indexVios = result.getVios();
					homeUtils.updateViolationInfo(indexVios);
					iconVisible = true;
				}
				break;
			case 14: //消息列表
				String[] titles = getMessageTitles(msgNumView);
				// With no messages at all, the item falls back to gray text.
				if(titles[0] == null && titles[1] == null) {
					itemValid = false;
				} else {
					homeUtils.updateNotices(titles);
					iconVisible = true;
				}
				break;
			default:
				break;
			}
			// Text shows exactly when no icon was shown.
			updateItemState(holder, !iconVisible, itemValid);
		}
	}
	
	/**
	 * Counts unread messages for the badge and returns the first two titles after reversing.
	 * Missing titles are null.
	 */
	private String[] getMessageTitles(TextView msgNumView) {
		String title1 = null, title2 = null; //最新2条消息
		List<PushMsgEntity> pushList = PushMessageDao.loadPushMessages(context);
		new RecommendService(AppConfig.blank,  null, BufService.get());
		int unreadCount = 0;
		if(pushList != null){
			for(PushMsgEntity e : pushList){
				// An isRead value of zero or below counts as unread.
				if(e.isRead() <= 0) unreadCount ++;
			}
			// Reverses the loaded list in place, so the last stored entries supply the titles.
			Collections.reverse(pushList);
		}
		setBadgeCount(msgNumView, unreadCount);
		int n = 0;
		if(pushList != null) {
			n = pushList.size();
			if(n > 0) {
				title1 = pushList.get(0).getTitle();
			}
			if(n > 1) {
				title2 = pushList.get(1).getTitle();
			}
		}
		pushCount = n + 0;
		return new String[]{title1, title2};
	}
	
	private void bindItem(TopItemHolder holder, View v, HomeItem item) {
		holder.title = (TextView)v.findViewById(R.id.home_top_title);
		holder.title.setText(item.title);
		
		holder.msgNum = (TextView) v.findViewById(R.id.home_top_msg_num);
		holder.line = v.findViewById(R.id.home_top_line);
		holder.contentLayout = (LinearLayout)v.findViewById(R.id.home_content_layout);
		holder.icon = homeUtils.getView(item.id);
		// createItemText sets margin on first use, so it must run before the margins below are
		// computed.
		holder.countView = createItemText(item.text);
		if(holder.icon != null) {
			holder.contentLayout.addView(holder.icon);
		}
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.leftMargin = margin * 5;
		params.rightMargin = margin * 5;
		holder.contentLayout.addView(holder.countView, params);
		
		// Starts hidden until a result arrives.
		holder.contentLayout.setVisibility(View.INVISIBLE);
	}
	
	private TextView createItemText(String s) {
		TextView textView = new TextView(context);
		
		// 设置背景
		textView.setBackgroundResource(R.drawable.frame_circle_rect_blue);
		
		if(margin == 0) {
			margin = ScreenUtils.dp2px(context, 5);
		}
		
		textView.setTextColor(blueColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		textView.setPadding(0, margin, 0, margin);
		textView.setText(s);
		textView.setGravity(Gravity.CENTER);
		
		return textView;
	}
}
