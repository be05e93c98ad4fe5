/*
 * Inflates a panel with network, manager and other sections and fills each with clickable text
 * items built from GuideEntry lists. The data setters store a list and build its views only after
 * a width is known. The first onMeasure records the width and builds any list already stored, so
 * setters may run before or after measuring. Network entries form one row, while manager and other
 * entries are split by each entry's position into five and two rows. Items, the close icon and the
 * blank area share one click listener created with this view.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.guide.GuideEntry;
import com.zenmetec.app.ui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideTopMoreView extends LinearLayout {
	public static final int CODE_NETWORK = 300;
	public static final int CODE_MANAGER = 301;
	ClickCallback itemClickListener;
	/**
	 * Zero means not yet measured; once set, it also selects the item text size.
	 */
	private int measuredWidth = 0;
	private LinearLayout networkLayout;
	private LinearLayout managerLayout;
	private LinearLayout otherLayout;
	private List<GuideEntry> networkItems = new ArrayList<>();
	private List<GuideEntry> managerItems = new ArrayList<>();
	private List<GuideEntry> otherItems = new ArrayList<>();
	private int matchParent = LinearLayout.LayoutParams.MATCH_PARENT;
	private int wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
	private int itemPadding = 0;
	private int selectedColor = 0;
	private int normalColor = 0;
	private Context context = null;
	/**
	 * An item whose siteId equals this is coloured selectedColor when it is built, so later
	 * changes need a rebuild to show.
	 */
	private int selectedId = 1;
	
	/**
	 * Created at construction and shared by every item and the close and blank controls.
	 */
	private OnClickListener itemClickHandler = new GuideMoreClickListener(this);
	
	public GuideTopMoreView(Context context) {
		super(context);
		this.context = context;
		// Children must be inflated before initViews looks them up by id.
		inflate(context,R.layout.guide_more_view, this);
		initViews();
		initDimens();
		matchParent = LinearLayout.LayoutParams.MATCH_PARENT;
		wrapContent = LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	public void setSelectItemId(int id){
		selectedId =id;
	}
	/**
	 * Replaces the stored list and, if a width is already known, rebuilds the section at once.
	 */
	public void setNetWorkData(List<GuideEntry> items){
        networkItems = items;
        if(0 != measuredWidth){//测量了
        	fillNetworkItems(items);
        }
	}
	public void setManagerData(List<GuideEntry> items){
        managerItems = items;
        if(0 != measuredWidth){//测量了
        	fillManagerItems(items);
        }
	}
	public void setOtherData(List<GuideEntry> items){
		otherItems = items;
		if(0 != measuredWidth){//测量了
        	fillOtherItems(items);
        }
	}

	private void initViews() {
		networkLayout = (LinearLayout)findViewById(R.id.guide_more_network_ll);
		managerLayout = (LinearLayout)findViewById(R.id.guide_more_manger_ll);
		otherLayout = (LinearLayout)findViewById(R.id.guide_more_other_ll);
		//绑定事件处理器
		findViewById(R.id.guide_more_close_icon).setOnClickListener(itemClickHandler);
		findViewById(R.id.guide_more_blank).setOnClickListener(itemClickHandler);
	}
	private void initDimens(){
		itemPadding = ScreenUtils.dp2px(context, 5);
		selectedColor = getResources().getColor(R.color.text_blue);
		normalColor = getResources().getColor(R.color.text_second_dark);
	}
	public void setOnMyClickListener(ClickCallback listener){
        this.itemClickListener = listener;
	}

	private void fillNetworkItems(List<GuideEntry> items){
        //先清空
		networkLayout.removeAllViews();
		// One params object with weight 1 is shared by all items, so they split the row width
		// evenly.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				wrapContent, wrapContent, 1);
        for(GuideEntry en:items){
        	addItemView(networkLayout, en, param);
        }
	}
	
	private void fillManagerItems(List<GuideEntry> items){
		// Rows are recreated on every fill; an entry whose position is outside 1 to 5 is not
		// shown.
		managerLayout.removeAllViews();
		LinearLayout row_1 = new LinearLayout(context);
		managerLayout.addView(row_1, matchParent, wrapContent);
		row_1.setOrientation(HORIZONTAL);
		LinearLayout row_2 = new LinearLayout(context);
		managerLayout.addView(row_2, matchParent, wrapContent);
		row_2.setOrientation(HORIZONTAL);
		LinearLayout row_3 = new LinearLayout(context);
		managerLayout.addView(row_3, matchParent, wrapContent);
		row_3.setOrientation(HORIZONTAL);
		LinearLayout row_4 = new LinearLayout(context);
		managerLayout.addView(row_4, matchParent, wrapContent);
		row_4.setOrientation(HORIZONTAL);
		LinearLayout row_5 = new LinearLayout(context);
		managerLayout.addView(row_5, matchParent, wrapContent);
		row_5.setOrientation(HORIZONTAL);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				wrapContent, wrapContent, 1);
		for(GuideEntry en:items){
			if(en.position==1){
				addItemView(row_1, en, param);
			}else if(en.position==2){
				addItemView(row_2, en, param);
			}else if(en.position == 3){
				addItemView(row_3, en, param);
			}else if(en.position == 4){
				addItemView(row_4, en, param);
			}else if(en.position == 5){
				addItemView(row_5, en, param);
			}
		}
	}
	/**
	 * Only positions 1 and 2 are placed; other entries are not shown.
	 */
	private void fillOtherItems(List<GuideEntry> items){
		otherLayout.removeAllViews();
		LinearLayout row_1 = new LinearLayout(context);
		otherLayout.addView(row_1, matchParent, wrapContent);
		row_1.setOrientation(HORIZONTAL);
		LinearLayout row_2 = new LinearLayout(context);
		otherLayout.addView(row_2, matchParent, wrapContent);
		row_2.setOrientation(HORIZONTAL);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				wrapContent, wrapContent, 1);
		for(GuideEntry en:items){
			if(en.position==1){
				addItemView(row_1, en, param);
			}else if(en.position==2){
				addItemView(row_2, en, param);
			}
		}		
	}
	private void addItemView(LinearLayout group,GuideEntry en,LinearLayout.LayoutParams param){
		TextView item = createItemTextView();
		group.addView(item, param);
		// The view id is the entry's siteId and the tag carries the entry itself.
		item.setId(en.siteId);
		item.setText(en.label);
		if(en.siteId == selectedId){
			item.setTextColor(selectedColor);
		}else{
			item.setTextColor(normalColor);
		}
		item.setTag(en);
		item.setOnClickListener(itemClickHandler);
	}
	private TextView createItemTextView(){
		TextView item = new TextView(context);
		item.setPadding(0, itemPadding, 0, itemPadding);
		item.setTextColor(normalColor);
		// 11 dp below a measured width of 482 px, else 13 dp; e.g. width 480 gives 11.
		item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, measuredWidth<482?11:13);
		return item;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs once, because later measures find measuredWidth already non-zero.
		if(0 == measuredWidth){
			measuredWidth = getMeasuredWidth();
			AppConfig.logInfo("====onMeasure==mWidth======="+measuredWidth);
			if(!networkItems.isEmpty()){
				fillNetworkItems(networkItems);
			}
			if(!managerItems.isEmpty()){
				fillManagerItems(managerItems);
			}
			if(!otherItems.isEmpty()){
				fillOtherItems(otherItems);
			}
		}
	}
	
}
