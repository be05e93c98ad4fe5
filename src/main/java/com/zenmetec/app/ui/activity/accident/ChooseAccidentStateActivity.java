/*
 * Lets the user pick an accident situation from a grouped, expandable list and then moves on to
 * the matching fix screen. onCreate reads the TotalAccidentEntity extra and fills the groups list
 * with AccidentItem entries, each holding a thumbnail, an AccidentState and a full-size image.
 * StateListAdapter then renders that list, and for assistant entities GetAccidentInfoTask is
 * started, with onSuccess storing the party info on the entity. Tapping a thumbnail shows its full
 * image in a LookImagePopup, which the back key closes first. onNext writes the chosen state into
 * the entity and then either opens RemoteFixActivity directly for TYPE_99 or shows an A/B side
 * dialog, and startFixByDuty records the chosen AccidentDuty and opens the screen that entity.clfs
 * selects.
 */
package com.zenmetec.app.ui.activity.accident;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.services.entity.accident.BasicInfoResult;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.activity.ActionBarActivity;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;
import com.zenmetec.app.ui.fragment.TitleFragment;
import com.zenmetec.app.ui.utils.LookImagePopup;
import com.zenmetec.app.ui.utils.task.GetAccidentInfoTask;
import com.zenmetec.app.ui.utils.task.SelectTypeTask;
import com.zenmetec.app.ui.utils.type.AccidentDuty;
import com.zenmetec.app.ui.utils.type.AccidentState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 事故选择界面
 */
public class ChooseAccidentStateActivity extends ActionBarActivity implements View.OnClickListener, TitleFragment.RightButtonHost, GetAccidentInfoTask.AccidentInfoListener, SelectTypeTask.SelectTypeListener {
	
	private LayoutInflater inflater;
	private ExpandableListView expandableList;
	StateListAdapter adapter;
	TotalAccidentEntity entity;
	/**
	 * The adapter is built on this same list instance, so the groups and items here are exactly
	 * what the list view shows.
	 */
	List<AccidentGroup> groups = new ArrayList<AccidentGroup>();
	LookImagePopup popup;
	/**
	 * Created once with the activity and handed to the popup when the popup is first created in
	 * onClick.
	 */
	private View.OnClickListener clickListener = new ImagePopupClickListener(this);
	
	/**The item which was selected*/
	AccidentItem selectedState;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		finishOnScreenOff = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_remote_type);
		
		// Null when the extra is missing; buildGroups, onNext, addRightButton and onSuccess all
		// check for null before using it.
		entity = (TotalAccidentEntity)getIntent().getSerializableExtra("entity");
		
		// Must be assigned before buildGroups attaches the adapter, because getGroupView and
		// getChildView inflate their rows with it.
		inflater = LayoutInflater.from(this);
		
		//Build the states data
		buildGroups();
		
		// Only assistant entities fetch the party info; showConfirmDialog later reads
		// entity.userInfo to build the party label, so until this returns that label is empty.
		if (entity != null && entity.isAssistant()) {
			GetAccidentInfoTask.start(this, this);
		}
	}
	

	/**
	 * Builds seven groups in a fixed order and then binds them to the list. It reads entity, so it
	 * has to run after the intent extra is read. The group and child positions the adapter reports
	 * come from this order.
	 */
	private void buildGroups() {
		
		//倒车
        AccidentGroup group = new AccidentGroup("倒车");
        group.addState(new AccidentItem(R.drawable.acci_type_17, AccidentState.TYPE_17, R.drawable.acci_orig_17));
		groups.add(group);
		
		//让行
		group = new AccidentGroup("让行");
		group.addState(new AccidentItem(R.drawable.acci_type_02, AccidentState.TYPE_02, R.drawable.acci_orig_02));
		group.addState(new AccidentItem(R.drawable.acci_type_03, AccidentState.TYPE_03, R.drawable.acci_orig_03));
		group.addState(new AccidentItem(R.drawable.acci_type_04, AccidentState.TYPE_04, R.drawable.acci_orig_04));
		group.addState(new AccidentItem(R.drawable.acci_type_07, AccidentState.TYPE_07, R.drawable.acci_orig_07));
		group.addState(new AccidentItem(R.drawable.acci_type_08, AccidentState.TYPE_08, R.drawable.acci_orig_08));
		group.addState(new AccidentItem(R.drawable.acci_type_09, AccidentState.TYPE_09, R.drawable.acci_orig_09));
		group.addState(new AccidentItem(R.drawable.acci_type_10, AccidentState.TYPE_10, R.drawable.acci_orig_10));
		group.addState(new AccidentItem(R.drawable.acci_type_22, AccidentState.TYPE_22, R.drawable.acci_orig_22));
		groups.add(group);
		
		//追尾
		group = new AccidentGroup("追尾");
		group.addState(new AccidentItem(R.drawable.acci_type_01, AccidentState.TYPE_01, R.drawable.acci_orig_01));
		groups.add(group);
		
		//违反标志标线
		group = new AccidentGroup("违反标志标线");
		group.addState(new AccidentItem(R.drawable.acci_type_12, AccidentState.TYPE_12, R.drawable.acci_orig_12));
		group.addState(new AccidentItem(R.drawable.acci_type_16, AccidentState.TYPE_16, R.drawable.acci_orig_16));
		group.addState(new AccidentItem(R.drawable.acci_type_21, AccidentState.TYPE_21, R.drawable.acci_orig_21));
		groups.add(group);
		
		//违反信号灯
		group = new AccidentGroup("违反信号灯");
		group.addState(new AccidentItem(R.drawable.acci_type_05, AccidentState.TYPE_05, R.drawable.acci_orig_05));
		groups.add(group);
		
		//超车
		group = new AccidentGroup("超车");
		group.addState(new AccidentItem(R.drawable.acci_type_06, AccidentState.TYPE_06, R.drawable.acci_orig_06));
		group.addState(new AccidentItem(R.drawable.acci_type_11, AccidentState.TYPE_11, R.drawable.acci_orig_11));
		group.addState(new AccidentItem(R.drawable.acci_type_14, AccidentState.TYPE_14, R.drawable.acci_orig_14));
		group.addState(new AccidentItem(R.drawable.acci_type_15, AccidentState.TYPE_15, R.drawable.acci_orig_15));
		groups.add(group);
		
		//逆行等其他情形
		group = new AccidentGroup("逆行等其他情形");
		group.addState(new AccidentItem(R.drawable.acci_type_13, AccidentState.TYPE_13, R.drawable.acci_orig_13));
		group.addState(new AccidentItem(R.drawable.acci_type_18, AccidentState.TYPE_18, R.drawable.acci_orig_18));
		group.addState(new AccidentItem(R.drawable.acci_type_19, AccidentState.TYPE_19, R.drawable.acci_orig_19));
		group.addState(new AccidentItem(R.drawable.acci_type_20, AccidentState.TYPE_20, R.drawable.acci_orig_20));
		
		// The extra TYPE_99 item is appended to the last group only when clfs is "2"; onNext sends
		// that state straight to RemoteFixActivity without asking for a side.
		if (entity != null && StringUtils.equals(entity.clfs, "2")) {
			group.addState(new AccidentItem(R.drawable.acci_type_23, AccidentState.TYPE_99, R.drawable.acci_orig_23));
		}
		groups.add(group);
		
		expandableList = (ExpandableListView)findViewById(R.id.expandableList);
		adapter = new StateListAdapter(groups);
		expandableList.setAdapter(adapter);
		// Opens the first group, which holds a single item, when the screen starts; all other
		// groups start collapsed.
		expandableList.expandGroup(0);
		expandableList.setOnChildClickListener(new ChooseAccidentStateChildClickListener(this));
		
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// A showing popup absorbs the back press, so the first press closes the image and only the
		// next press leaves the screen.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public String getTitleText() {
		return "选择事故情形";
	}
	
	//================================Event methods=================================================================================

	
	/** 用于单击事故类型图片后显示大图 */
	@Override
	public void onClick(View view) {
		
		// Only thumbnails carry an AccidentItem tag, set in getChildView. The popup is created on
		// the first tap and then reused, with only its image swapped on each later tap.
		if (view.getId() == R.id.icon_ImageView) {
			if (view.getTag() instanceof AccidentItem) {
				AccidentItem item = (AccidentItem)view.getTag();
				
				if (popup == null) {
					popup = new LookImagePopup(this);
					popup.setOnClickListener(clickListener);
					popup.getImageView().setDelBtnVisibily(View.GONE);
				}
				
				popup.setImage(item.originRes);
				popup.show();
			}
		}
	}
	
	
	/**
	 * 事故类型确认按钮响应事件
	 */
	public void onNext(View view) {
		
		// Does nothing when there is no entity. Otherwise it requires a selection first, and the
		// selected state is written into the entity before branching on TYPE_99.
		if (entity != null) {
			if (selectedState == null) {
				DialogManager.getInstance().showNoticeDialog(this, "请选择事故情形", "确定", null, null, null);
			} else {
				entity.state = selectedState.state;
				if (selectedState.state == AccidentState.TYPE_99) {
					startActivity(new Intent(this, RemoteFixActivity.class).putExtra("entity", entity));
				} else {
					showConfirmDialog();
				}
			}
		}
	}
	
	
	/**
	 * Builds the party label for the side question. In assistant mode it takes the name and plate
	 * of the party whose rybh is "1", e.g. xm "X" and hphm "Y" give "X（Y）". The label stays empty
	 * if userInfo has not arrived or no such party exists. Outside assistant mode a fixed text is
	 * used instead.
	 */
	private void showConfirmDialog() {
		
		StringBuffer buffer = new StringBuffer();
		
		if (entity.isAssistant()) {
			// 取编号为1的当事人信息
			if (entity.userInfo != null && entity.userInfo.ryxx != null) {
				for (BasicInfoResult bir : entity.userInfo.ryxx) {
					if ("1".equals(bir.rybh)) {
						buffer.append(bir.xm);
						buffer.append("（");
						buffer.append(bir.hphm);
						buffer.append("）");
						break;
					}
				}
			}
		} else {
			buffer.append("本方");
		}
		
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.choose_state_dialog, null);
		((TextView)layout.findViewById(R.id.content_tv)).setText("请确认 "+ buffer.toString() +" 在事故中属于A方还是B方。");
		ImageView imageView = (ImageView)layout.findViewById(R.id.imageView);
		// The dialog image shows the full-size picture of the selected item; without a selection
		// the ImageView keeps its layout default.
		if (selectedState != null) {
			imageView.setImageResource(selectedState.originRes);
		}
		
		DialogManager.getInstance().showSizedViewDialog(this, "确认事故情形", layout, "A方", 
				new ChooseAccidentStateTypeOneListener(this), "B方", 
				new ChooseAccidentStateTypeFiveListener(this), 0.6f);
	}
	
	
	/**
	 * Needs a non-null entity. The side is stored first, so it is already set on the entity passed
	 * to the next screen. A clfs other than "1" or "2" stores the side but opens nothing.
	 */
	void startFixByDuty(AccidentDuty duty) {
		entity.side = duty;
		if (TextUtils.equals(entity.clfs, "2")) {
			// 在线定责，跳转至远程事故填写页
			startActivity(new Intent(ChooseAccidentStateActivity.this, RemoteFixActivity.class).putExtra("entity", entity));
		} else if (TextUtils.equals(entity.clfs, "1")) {
			// 自行协商，跳转至自行事故填写页
			startActivity(new Intent(ChooseAccidentStateActivity.this, SelfFixActivity.class).putExtra("entity", entity));
		}
	}
	
	
	
	@Override
	public void addRightButton(View include) {
		
		// The extra title button only appears when clfs is "1"; no button is added when there is
		// no entity.
		if (entity != null) {
			if (TextUtils.equals(entity.clfs, "1")) {
				TitleFragment.addRightText(this, "在线定责", include);
			}
		}
	}

	
	/**
	 * 在线定责点击事件
	 */
	public void toRight(View view) {
		
	    // Shows a confirm dialog; the ChooseAccidentStateSelectTypeListener passed here is given
	    // the "确定" button and the cancel button gets no listener.
	    DialogManager.getInstance().showNoticeDialog(this, "您当前的处理方式为自行协商，是否更改为申请交警在线认定？", "确定", new ChooseAccidentStateSelectTypeListener(this), "取消", null);
	}


	/**
	 * Opens CaptureLicensePhotoActivity with the current entity and finishes this screen, so going
	 * back does not return here.
	 */
	@Override
	public void onSelected() {
		startActivity(new Intent(this, CaptureLicensePhotoActivity.class).putExtra("entity", entity));
		
		finish();
	}


	/**
	 * The fetched info is dropped when there is no entity to hold it.
	 */
	@Override
	public void onSuccess(AccidentInfoEntity userInfo) {
		
		if (entity != null) {
			entity.userInfo = userInfo;
		}
	}
	
	
	//============================数据相关=====================================================================
	
	
    
    /**
     * 责任认定项类型
     */
    class AccidentItem {
		/**绘制在左边的图片资源*/
    	private int iconRes;
		/**显示的事故描述信息*/
    	private AccidentState state;
		/**大图*/
		private int originRes;
		private String message;
		/**
		 * Selects the flag image in getChildView: wf_05 when true, wf_11 when false.
		 */
		boolean highlighted = false;	//标志是否选中
    	
    	/**
    	 * Leaves state null and originRes 0, so a row built from this shows no state text and
    	 * would give the popup a zero resource.
    	 */
    	protected AccidentItem(int iconRes, String context) {
    		this.iconRes = iconRes;
    		this.message = context;
		}
    	
    	/**
    	 * Leaves originRes 0.
    	 */
    	protected AccidentItem(int iconRes, AccidentState context) {
    		this.iconRes = iconRes;
    		this.state = context;
		}
    	
    	protected AccidentItem(int iconRes, AccidentState context, int originImgRes) {
    		this.iconRes = iconRes;
    		this.state = context;
    		this.originRes = originImgRes;
		}
    }
    
    
    /**
     * 责任认定分组类型
     */
    class AccidentGroup {
    	//分组标题
    	private String title;
    	//认定项列表
    	private List<AccidentItem> states = new ArrayList<AccidentItem>();
    	
    	public AccidentGroup(String title) {
			this.title = title;
		}
    	
    	public String getTitle() {
    		return title;
    	}
    	
    	public void addState(AccidentItem state) {
    		states.add(state);
    	}
    	
    	/**
    	 * Throws IndexOutOfBoundsException for a position outside 0..getStateCount()-1.
    	 */
    	public AccidentItem getState(int childPosition) {
    		return states.get(childPosition);
    	}
    	
    	public int getStateCount() {
    		return states != null ? states.size() : 0;
    	}
	}
    
    
    /**
     * Renders groups as header rows and AccidentItems as child rows. Group and child ids are just
     * their positions, which matches hasStableIds returning false.
     */
    class StateListAdapter extends BaseExpandableListAdapter {
    	
    	private List<AccidentGroup> groups;
		
		public StateListAdapter(List<AccidentGroup> groups) {
			this.groups = groups;
		}
		
		
		@Override
		public int getGroupCount() {
			return groups != null ? groups.size() : 0;
		}


		@Override
		public int getChildrenCount(int groupPosition) {
			// The position is expected to be valid; groups.get throws for one outside the list.
			return groups != null ? groups.get(groupPosition).getStateCount() : 0;
		}


		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}


		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groups.get(groupPosition).getState(childPosition);
		}


		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}


		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}


		@Override
		public boolean hasStableIds() {
			return false;
		}


		@SuppressLint("InflateParams")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			
			// Rows are recycled: a new row gets its holder stored as the tag, and a reused row
			// reads it back, so findViewById runs only once per row.
			GroupViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.choose_remote_type_header, null);
				holder = new GroupViewHolder();
				holder.title = (TextView)convertView.findViewById(R.id.title_TextView);
				holder.flag = (ImageView)convertView.findViewById(R.id.flag_ImageView);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder)convertView.getTag();
			}
			
			AccidentGroup group = groups.get(groupPosition);
			holder.title.setText(group.getTitle());
			// Both branches use the same arrow image and rotate it about its centre, 180 degrees
			// when expanded and 90 when collapsed.
			if (isExpanded) {
				holder.flag.setImageResource(R.drawable.linek_03);
				holder.flag.setPivotX(holder.flag.getWidth() / 2);
				holder.flag.setPivotY(holder.flag.getHeight() / 2);
				holder.flag.setRotation(180f);
			} else {
				holder.flag.setImageResource(R.drawable.linek_03);
				holder.flag.setPivotX(holder.flag.getWidth() / 2);
				holder.flag.setPivotY(holder.flag.getHeight() / 2);
				holder.flag.setRotation(90f);
			}
			return convertView;
		}
		
		class GroupViewHolder {
			TextView title;
			ImageView flag;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			// Holder pattern as in getGroupView; the thumbnail click listener is attached only
			// when the row is first inflated and stays with the recycled view.
			ChildViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.choose_remote_type_item, null);
				holder = new ChildViewHolder();
				holder.icon = (ImageView)convertView.findViewById(R.id.icon_ImageView);
				holder.content = (TextView)convertView.findViewById(R.id.content_TextView);
				holder.flag = (ImageView)convertView.findViewById(R.id.flag_ImageView);
				convertView.setTag(holder);
				
				holder.icon.setOnClickListener(ChooseAccidentStateActivity.this);
			} else {
				holder = (ChildViewHolder)convertView.getTag();
			}
			
			AccidentGroup group = groups.get(groupPosition);
			AccidentItem item = group.getState(childPosition);
			// The tag has to be reset on every bind because a recycled row may have shown a
			// different item, and onClick reads it to choose the full-size image.
			holder.icon.setTag(item);
			holder.icon.setImageResource(item.iconRes);
			// A null state leaves the recycled TextView with whatever text it last had.
			if (item.state != null) {
				holder.content.setText(item.state.getMessage());
			}
			if (item.highlighted) {
				holder.flag.setImageResource(R.drawable.wf_05);
			} else {
				holder.flag.setImageResource(R.drawable.wf_11);
			}
			return convertView;
		}
		
		
		class ChildViewHolder {
			ImageView icon;
			TextView content;
			ImageView flag;
		}


		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}


		@Override
		public boolean areAllItemsEnabled() {
			return false;
		}


		@Override
		public void onGroupCollapsed(int groupPosition) {
			
		}


		@Override
		public void onGroupExpanded(int groupPosition) {
			
		}
    }
}
