/*
 * Binds the child widgets of an inflated form row and routes taps on them. Taps handled by onClick
 * either open a list dialog from DialogManager with the field's current text, handing the choice
 * to a listener built with this view, the tapped TextView and the same options array, or are
 * forwarded with this view's position to the OnViewActionListener set through setViewListener.
 * Checked changes on the radio group go to an AccidentUserInfoCheckListener built with this view.
 * The widgets and the selected entity fields are public, so those listeners and the host can read
 * and fill them.
 */
package com.zenmetec.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenmetec.app.services.entity.accident.AccidentReasonEntity;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.type.CSBWType;
import com.zenmetec.app.ui.utils.type.SGQXType;

public class AccidentUserInfoView extends LinearLayout implements View.OnClickListener {

	/**
	 * Receives taps this view does not handle itself, together with the position field that the
	 * host assigned to this view.
	 */
	public static interface OnViewActionListener {
		public void onViewAction(View v, int position);
	}
	
	public static interface OnRadioGroupCheckedListener {
		public void onRadioGroupChecked(RadioGroup group, int checkId);
	}
	
	private Context context;
	public TextView nameView,hphmView,codeView,csbwView,sgzrView,wfxwView,wftkView,bxgsView;
	public EditText mobileView,bxdhView;
	public TextView bxqjView;
	public LinearLayout sgzrLayout,wfxwLayout,wftkLayout;
	public RadioGroup radioGroup;
	public RadioButton radioButton0, radioButton1, radioButton2,radioButton3,radioButton4;
	
	/**
	 * Created during field initialisation, before any constructor body runs. initViews attaches it
	 * to radioGroup once the children exist.
	 */
	public RadioGroup.OnCheckedChangeListener checkedChangeListener = new AccidentUserInfoCheckListener(this);
	private OnViewActionListener viewListener;
	public InsuranceCorporationEntity insuranceCorporation;
	public AccidentReasonEntity accidentReason, accidentReasonDetail;

	/**
	 * Passed unchanged to OnViewActionListener on every forwarded tap. The host sets it, and this
	 * class never changes it.
	 */
	public int position;
	
	public AccidentUserInfoView(Context context) {
		super(context);
		// Kept because onClick passes it to DialogManager when opening a list dialog.
		this.context = context;
	}

	public AccidentUserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@SuppressLint("NewApi")
	public AccidentUserInfoView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	
	/**
	 * The casts assume the inflated layout holds these ids with these widget types. A mismatch
	 * throws ClassCastException. A missing id leaves the field null, and the setOnClickListener
	 * calls below then throw NullPointerException.
	 */
	private void initViews() {
		nameView = (TextView)findViewById(R.id.name_TextView);
		hphmView = (TextView)findViewById(R.id.hphm_TextView);
		mobileView = (EditText)findViewById(R.id.mobile_TextView);
		codeView = (TextView)findViewById(R.id.code_TextView);
		csbwView = (TextView)findViewById(R.id.csbw_TextView);
		sgzrView = (TextView)findViewById(R.id.sgzr_TextView);
		bxgsView = (TextView)findViewById(R.id.bxgs_TextView);
		bxdhView = (EditText)findViewById(R.id.bxdh_TextView);
		bxqjView = (TextView)findViewById(R.id.bxqj_TextView);
		radioGroup = (RadioGroup)findViewById(R.id.radioGroup);
		radioButton0 = (RadioButton)findViewById(R.id.radio0);
		radioButton1 = (RadioButton)findViewById(R.id.radio1);
		radioButton2 = (RadioButton)findViewById(R.id.radio2);
		radioButton3 = (RadioButton)findViewById(R.id.radio3);
		radioButton4 = (RadioButton)findViewById(R.id.radio4);
		sgzrLayout = (LinearLayout)findViewById(R.id.sgzr_layout);
		wfxwLayout = (LinearLayout)findViewById(R.id.wfxw_layout);
		wftkLayout = (LinearLayout)findViewById(R.id.wftk_layout);
		wfxwView = (TextView)findViewById(R.id.wfxw_TextView);
		wftkView = (TextView)findViewById(R.id.wftk_TextView);
		
		csbwView.setOnClickListener(this);
		bxgsView.setOnClickListener(this);
		bxqjView.setOnClickListener(this);
		wfxwView.setOnClickListener(this);
		wftkView.setOnClickListener(this);
		
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
	}

	@Override
	public void onClick(View v) {
		// One listener serves several fields, so the tapped view's id picks the branch.
		int id = v.getId();
		if (id == R.id.csbw_TextView) {
			TextView tv = (TextView)v;
			// The listener receives the same TextView and options array that the dialog shows, so
			// it can resolve the choice against them.
			final String[] shublocks = CSBWType.getMsgArray();
			String msg =  tv.getText().toString();
			DialogManager.getInstance().showArrayDialog(context, "车损部位",
					shublocks, msg, new AccidentOptionClickListener(
							this, tv, shublocks));	
		}else if(id == R.id.sgzr_TextView){
			TextView tv = (TextView)v;
			final String[] shiguobodys = SGQXType.getMsgArray();
			String msg =  tv.getText().toString();
			DialogManager.getInstance().showArrayDialog(context, "事故情形",
					shiguobodys, msg, new AccidentOptionTapListener(
							this, tv, shiguobodys));
		}else if(id == R.id.bxgs_TextView){
			// A tap is forwarded only when a listener is set; with none, the tap is ignored.
			if(viewListener!=null) viewListener.onViewAction(v, position);
		}else if(id == R.id.bxqj_TextView){
			if(viewListener!=null) viewListener.onViewAction(v, position);
		}else if(id == R.id.wfxw_TextView){
			if(viewListener!=null) viewListener.onViewAction(v, position);
		}else if(id == R.id.wftk_TextView){
			if(viewListener!=null) viewListener.onViewAction(v, position);
		}
	}
	/**
	 * Does nothing before inflation, while mobileView is still null. Disabling also clears the key
	 * listener and hides the cursor. Enabling restores only clickable and focusable, and leaves
	 * the key listener and cursor state as they were.
	 */
	public void setMobileEditable(boolean enable){
        if(mobileView==null) return;
		mobileView.setClickable(enable);
        mobileView.setFocusable(enable);
        if(!enable){
            mobileView.setKeyListener(null);
            mobileView.setCursorVisible(enable);
	        
        }
	}
	public void setViewListener(OnViewActionListener listener){
		this.viewListener = listener;
	}
	/**
	 * Stored by setRadioGroupListener. It is package-private, so classes in this package can read
	 * it.
	 */
	OnRadioGroupCheckedListener radioGroupListener;
	public void setRadioGroupListener(OnRadioGroupCheckedListener radioGroupListener){
	    this.radioGroupListener = radioGroupListener;
	}
}
