/*
 * List row for entering vehicle plates by hand, showing an index label, a delete button, a
 * plate-type field and a plate-number field. onFinishInflate binds the child views by id and sends
 * clicks on delete and number to the row itself, which forwards them with position to the
 * VehClickListener. position must be set before setData, because the label and the delete button's
 * visibility both read it.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

/**
 * 手动补录车牌号界面listitem控件
 */
public class VehPlateManuallyItemView  extends LinearLayout implements android.view.View.OnClickListener{
	public int position; // item位置
	public TextView indexView; // 编号
	public TextView deleteView; // 删除
	public TextView hptView; // 号牌种类
	public TextView plateNumberView; // 号牌号码
	
	
	/**条目点击事件监听*/
    private VehClickListener clickListener;
    
    public VehPlateManuallyItemView(Context context) {
        super(context);
    }

    public VehPlateManuallyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public VehPlateManuallyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups have to wait until inflation finishes, so the public view fields stay null
        // until then.
        bindViews();
    }


    private void bindViews() {
    	indexView = (TextView) findViewById(R.id.tv_no);
    	deleteView = (TextView) findViewById(R.id.tv_del);
    	hptView = (TextView) findViewById(R.id.tv_hpt);
    	plateNumberView = (TextView) findViewById(R.id.tv_number);
    	deleteView.setOnClickListener(this);
    	plateNumberView.setOnClickListener(this);
        // 号牌号码文本选择时的自定义操作菜单
        plateNumberView.setCustomSelectionActionModeCallback(new PlateNumberActionModeCallback(this));
    }
    
    /**
     * 设置数据
     */
    public void setData(){
    	setPlateNo();
    	// The first row can't be deleted: its delete view is hidden and its click listener
    	// removed.
    	if(position == 0) {
    		deleteView.setOnClickListener(null);
    		deleteView.setVisibility(View.GONE);
    	}
    	
    }

	/**
	 * 设置序号
	 */
	public void setPlateNo(){
		final String[] perNum = {"第一意向号牌",
                        "第二意向号牌",
                        "第三意向号牌",
                        "第四意向号牌",
                        "第五意向号牌",
                        "第六意向号牌",
                        "第七意向号牌",};
		// Only seven labels exist, so positions outside 0 to 6 leave the label unchanged; position
		// 2, for example, shows the third entry.
		if ( position < 0 || position >= perNum.length)
			return;
		// The text is set through post, so it runs later from the view's message queue rather than
		// during this call.
		indexView.post(new Runnable(){
    		@Override
    		public void run(){
    			indexView.setText(perNum[position]);
    		}
    	});
	}

	
    @Override
    public void onClick(final View v) {
    	int id = v.getId();
    	// Delete and number clicks reach the same callback; the listener tells them apart by the
    	// clicked view's id.
    	if (id == R.id.tv_del ) {
    		if (clickListener != null)
    			clickListener.onVehClick(v, position);
    	} else if(id == R.id.tv_number){
    		if (clickListener != null)
    			clickListener.onVehClick(v, position);
    	}
      
    }
	
	
	/**
	 * 车辆列表点击事件监听器
	 */
	public interface VehClickListener{
		/**
		 * 点击事件
		 */
		void onVehClick(View view, int position);
	}
	
    
    public void setVehClickListener(VehClickListener listener){
    	this.clickListener = listener;
    }

}
