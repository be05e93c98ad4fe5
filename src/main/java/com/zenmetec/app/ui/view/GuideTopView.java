/*
 * Shows GuideEntry items as rows of up to four round-background text items stacked vertically.
 * setItemDate stores the list and lays it out only once a width is known; the first onMeasure
 * records the width and lays out any stored items. Label length and measured width choose each
 * item's text size. Every item shares one click listener created with this view.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.guide.GuideEntry;
import com.zenmetec.app.ui.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideTopView extends LinearLayout {

	private int measuredWidth = 0;
	ClickCallback itemClickListener;
	List<GuideEntry> items = new ArrayList<GuideEntry>();
	private int itemsPerRow = 4;
	private int smallPadding = 0;
	private int margin = 0;
	private int selectedColor = 0;
	private int normalColor = 0;
	private int itemWidth = 0;
	private int selectedId = 1;
	private Context context;
	public static final int CODE_PRIMARY = 200;
	public static final int CODE_SECONDARY = 201;
	
	private OnClickListener itemClickHandler = new GuideTopClickListener(this);
	public GuideTopView(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL); 
		initDimens(context);
	}
	private void  initDimens(Context context){
		margin = ScreenUtils.dp2px(context, 2);
		smallPadding = ScreenUtils.dp2px(context, 6);
		smallPadding = ScreenUtils.dp2px(context, 6);
		itemWidth = ScreenUtils.dp2px(context, 28);
		selectedColor = getResources().getColor(R.color.text_blue);
		normalColor = getResources().getColor(R.color.text_second_dark);
	}
	
	public void setSelectItemId(int id){
		selectedId =id;
	}
	public void setItemDate(List<GuideEntry> items){
		this.items = items;
		//然后调整位置
        if(0 != measuredWidth){//测量了
        	layoutItems(items);
        }
	}
	public void setOnMyClickListener(ClickCallback listener){
        this.itemClickListener = listener;
	}
	/**
	 * Clears all rows and rebuilds them; the row count is the ceiling of items over four, e.g. 9
	 * items give (9+3)/4 = 3 rows holding 4, 4 and 1.
	 */
	private void layoutItems(List<GuideEntry> items){
		//先清空
		removeAllViews();
		//然后布局
		int row = (items.size()+itemsPerRow-1)/itemsPerRow;
		// Width 28 dp with weight 1 and margins of 4 dp on each side; the same params object is
		// shared by every item.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(itemWidth,
				LayoutParams.WRAP_CONTENT, 1);
		param.leftMargin =  margin*2;
		param.rightMargin = margin*2;
		LinearLayout item = null;
		int j=0;
		for (int i=0; i<row; i++){
            item = new LinearLayout(context);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, margin, 0, margin);
			addView(item);
			item.setOrientation(HORIZONTAL); 
            // j runs across all rows, so each entry is placed exactly once, in list order.
            for (int k=0; k<itemsPerRow && j<items.size(); k++,j++){
            	bindItem(item,items.get(j),param);
            }
		}
	}
	private void bindItem(LinearLayout layout,GuideEntry en,LinearLayout.LayoutParams param){
		TextView item = createItemView(context);
		layout.addView(item, param);
		item.setId(en.siteId);
		item.setText(en.label);
		if(en.siteId == selectedId){
			item.setTextColor(selectedColor);
		}else{
			item.setTextColor(normalColor);
		}
        int length = en.label.length();//文字
        // Longer labels and narrower views get smaller text; e.g. an 8-character label at width
        // 400 gets 8 dp, a 6-character one at width 600 gets 11 dp.
        int size = measuredWidth<482 ? (length>7?8:(length>5?10:12)):
        	(length>7?9:(length>5?11:14));
        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		item.setTag(en);
		item.setOnClickListener(itemClickHandler);
	}
	private TextView createItemView(Context context){
		TextView item = new TextView(context);
		item.setGravity(Gravity.CENTER);
        item.setBackgroundResource(R.drawable.icon_circle_bg);
        item.setPadding(0, smallPadding, 0, smallPadding);
        return item;
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the first measure lays out the items; later ones keep the width recorded then.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(0 == measuredWidth){
			measuredWidth = getMeasuredWidth();
			if(!items.isEmpty()){
				layoutItems(items);
			}
		}
	}
}
