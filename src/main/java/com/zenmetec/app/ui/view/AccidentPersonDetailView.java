/*
 * Shows one person's entry in an accident form and switches which input rows are visible. After
 * inflation, bindViews caches the child views and wires their clicks. The public inputMode, stage,
 * hpzlType and jtfsType fields drive refresh and reset, and the entered values stay in the public
 * views. Clicks on the two scan rows and the delete button go to the registered
 * PersonDetailListener with the current stage. The change button toggles between modes 0 and 1,
 * and the hpzl and jtfs rows open pick lists through DialogManager.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.listener.MaskTransformationMethod;
import com.zenmetec.app.ui.utils.type.HpzlType;
import com.zenmetec.app.ui.utils.type.JtfsType;

public class AccidentPersonDetailView extends LinearLayout implements View.OnClickListener{

    public LinearLayout jsz_Layout;
    public LinearLayout xsz_Layout;
    
    public LinearLayout sfzmhmLayout;
    public LinearLayout hpzlLayout;
    public LinearLayout hphmLayout;
    public LinearLayout xmLayout;
    public LinearLayout sjhmLayout;
    public LinearLayout bottomLayout;
    
    public TextView jtfsView;
    
    public TextView jszNumberView;
    public TextView xszNumberView;
    public EditText sfzmhmEdit;
    public TextView hpzlView;
    public EditText hphmEdit;
    public EditText xmEdit;
    public EditText sjhmEdit;
    
    public ImageView scanJszImage;
    public ImageView scanXszImage;
    
    public TextView changeView;
    public TextView delView;
    
    public HpzlType hpzlType;
    public JtfsType jtfsType;
    
    public int inputMode = 0;//0为驾驶证模式，1为手动输入模式
    
    /**
     * setBottomChild lays out the bottom bar one way below 2 and another way from 2 up; onClick
     * also passes this value to the listener.
     */
    public int stage = 0;
    
    public TextView titleView;
    public ImageView lineImage;
    
    
    /**
     * Both constructors keep the context for the pick dialogs. The child view fields stay null
     * until onFinishInflate, so refresh and reset need a view inflated from a layout that holds
     * these ids.
     */
    public AccidentPersonDetailView(Context context) {
        super(context);
        this.context = context;
    }
    
    public AccidentPersonDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Looks up each child by id and routes clicks to onClick. The scan rows respond through
     * jsz_layout and xsz_layout, which are ids separate from jszbh_Layout and xszbh_Layout.
     * sfzmhmEdit and hphmEdit display their text through MaskTransformationMethod.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title_TextView);
        jtfsView = (TextView) findViewById(R.id.jtfs_TextView);
        jtfsView.setOnClickListener(this);
        
        jsz_Layout = (LinearLayout) findViewById(R.id.jszbh_Layout);
        jszNumberView = (TextView) findViewById(R.id.jszbh_TextView);
        scanJszImage = (ImageView) findViewById(R.id.scan_jsz_ImageView);
        
        xsz_Layout = (LinearLayout) findViewById(R.id.xszbh_Layout);
        xszNumberView = (TextView) findViewById(R.id.xszbh_TextView);
        scanXszImage = (ImageView) findViewById(R.id.scan_xsz_ImageView);
        
        sfzmhmLayout = (LinearLayout) findViewById(R.id.sfzmhm_Layout);
        sfzmhmEdit = (EditText) findViewById(R.id.sfzmhm_EditText);
        
        hpzlLayout = (LinearLayout) findViewById(R.id.hpzl_Layout);
        hpzlView = (TextView) findViewById(R.id.hpzl_TextView);
        hpzlView.setOnClickListener(this);
        
        hphmLayout = (LinearLayout) findViewById(R.id.hphm_Layout);
        hphmEdit = (EditText) findViewById(R.id.hphm_EditText);
        
        xmLayout = (LinearLayout) findViewById(R.id.xm_Layout);
        xmEdit = (EditText) findViewById(R.id.xm_EditText);
        
        sjhmLayout = (LinearLayout) findViewById(R.id.sjhm_Layout);
        sjhmEdit = (EditText) findViewById(R.id.sjhm_EditText);
        
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_Layout);
        changeView = (TextView) findViewById(R.id.change_TextView);
        changeView.setOnClickListener(this);
        delView = (TextView) findViewById(R.id.del_TextView);
        delView.setOnClickListener(this);
        lineImage = (ImageView) findViewById(R.id.line_ImageView);
        
        findViewById(R.id.jsz_layout).setOnClickListener(this);
        findViewById(R.id.xsz_layout).setOnClickListener(this);
        
        sfzmhmEdit.setTransformationMethod(new MaskTransformationMethod());
        hphmEdit.setTransformationMethod(new MaskTransformationMethod());
        
    }
    
    /**
     * Lays out the field rows before the bottom bar. Both read inputMode and the bar also reads
     * stage, so call this after changing either one.
     */
    public void refresh() {
        setViewBySrfs();
        setBottomChild();
    }
    
    
    /**
     * While stage is below 2, modes 0 and 1 show only the change button, labelled for switching to
     * the other mode, and mode 2 hides the whole bar. From stage 2 up the bar is always shown:
     * modes 0 and 1 add the delete button and divider line, and mode 2 shows delete alone.
     * Example: stage 2 with mode 1 shows change, delete and the line. Any other mode leaves the
     * children as they were.
     */
    public void setBottomChild() {
        if(stage < 2) {
            switch(inputMode) {
            case 0:
                bottomLayout.setVisibility(View.VISIBLE);
                changeView.setVisibility(View.VISIBLE);
                delView.setVisibility(View.GONE);
                lineImage.setVisibility(View.GONE);
                changeView.setText("切换手动输入");
                break;
            case 1:
                bottomLayout.setVisibility(View.VISIBLE);
                changeView.setVisibility(View.VISIBLE);
                delView.setVisibility(View.GONE);
                lineImage.setVisibility(View.GONE);
                
                changeView.setText("切换扫描");
                break;
            case 2:
                bottomLayout.setVisibility(View.GONE);
                break;
            }
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
            switch(inputMode) {
            case 0:
                changeView.setVisibility(View.VISIBLE);
                delView.setVisibility(View.VISIBLE);
                lineImage.setVisibility(View.VISIBLE);
                changeView.setText("切换手动输入");
                break;
            case 1:
                changeView.setVisibility(View.VISIBLE);
                delView.setVisibility(View.VISIBLE);
                lineImage.setVisibility(View.VISIBLE);
                changeView.setText("切换扫描");
                break;
            case 2:
                changeView.setVisibility(View.GONE);
                delView.setVisibility(View.VISIBLE);
                lineImage.setVisibility(View.GONE);
                break;
            }
        }
    }
    
    /**
     * Mode 0 shows only the jsz and xsz rows, mode 1 the sfzmhm, hpzl and hphm rows, and mode 2
     * the sfzmhm, xm and sjhm rows; any other value changes nothing.
     */
    public void setViewBySrfs() {
        switch(inputMode) {
        case 0:
            jsz_Layout.setVisibility(View.VISIBLE);
            xsz_Layout.setVisibility(View.VISIBLE);
            sfzmhmLayout.setVisibility(View.GONE);
            hpzlLayout.setVisibility(View.GONE);
            hphmLayout.setVisibility(View.GONE);
            xmLayout.setVisibility(View.GONE);
            sjhmLayout.setVisibility(View.GONE);
            break;
        case 1:
            jsz_Layout.setVisibility(View.GONE);
            xsz_Layout.setVisibility(View.GONE);
            sfzmhmLayout.setVisibility(View.VISIBLE);
            hpzlLayout.setVisibility(View.VISIBLE);
            hphmLayout.setVisibility(View.VISIBLE);
            xmLayout.setVisibility(View.GONE);
            sjhmLayout.setVisibility(View.GONE);
            break;
        case 2:
            jsz_Layout.setVisibility(View.GONE);
            xsz_Layout.setVisibility(View.GONE);
            sfzmhmLayout.setVisibility(View.VISIBLE);
            hpzlLayout.setVisibility(View.GONE);
            hphmLayout.setVisibility(View.GONE);
            xmLayout.setVisibility(View.VISIBLE);
            sjhmLayout.setVisibility(View.VISIBLE);
            break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two scan rows and the delete button share one path: the listener gets the clicked
        // view and the current stage and can tell them apart by the view's id. Without a listener
        // the click is dropped.
        if(id == R.id.jsz_layout) {
            if(clickListener != null) {
                clickListener.onLayoutClick(v, this.stage);
            }
        } else if(id == R.id.xsz_layout) {
            if(clickListener != null) {
                clickListener.onLayoutClick(v, this.stage);
            }
        }else if(id == R.id.hpzl_TextView) {
            showHpzlDialog((TextView) v);
        }else if(id == R.id.jtfs_TextView) {
            showJtfsDialog((TextView) v);
        }else if(id == R.id.change_TextView) {
            // Only modes 0 and 1 swap; mode 2 stays as it is, but the view is still refreshed.
            if(inputMode == 0) {
                inputMode = 1;
            } else if(inputMode == 1) {
                inputMode = 0;
            }
            refresh();
        }else if(id == R.id.del_TextView) {
            if(clickListener != null) {
                clickListener.onLayoutClick(v, this.stage);
            }
        }
    }

    /**
     * The JtfsType messages and the current text go to showArrayDialog, and the JtfsClickListener
     * built here receives this view and the tapped text view.
     */
    private void showJtfsDialog(TextView textView) {
        String[] titleArray = JtfsType.getMsgArray();
        String currentText = textView.getText().toString();
        DialogManager.getInstance().showArrayDialog(context, "交通方式", titleArray, currentText, new JtfsClickListener(this, textView));
    }
    
    /**
     * Clears all six text fields and sets hpzlType to match jtfsType: a motor type gets
     * HpzlType.TYPE_02 and its message, and anything else gets null and blank text. jtfsType must
     * be set before this call because isMotor is invoked on it.
     */
    final void reset() {
        jszNumberView.setText("");
        xszNumberView.setText("");
        sfzmhmEdit.setText("");
        hphmEdit.setText("");
        xmEdit.setText("");
        sjhmEdit.setText("");
        
        if(jtfsType.isMotor()) {  // 设置hpzl
            hpzlType = HpzlType.TYPE_02;
            hpzlView.setText(hpzlType.getMessage());
        } else {
            hpzlType = null;
            hpzlView.setText("");
        }
    }
    
    /**
     * Follows the same pattern as showJtfsDialog, using the HpzlType messages and an
     * HpzlClickListener.
     */
    private void showHpzlDialog(TextView currentView) {
        String[] titleArray = HpzlType.getMsgArray();
        String currentText = currentView.getText().toString();
        DialogManager.getInstance().showArrayDialog(context, "号牌种类", titleArray, currentText, new HpzlClickListener(this, currentView));
    }
    
    /**
     * One callback serves the scan rows and the delete button; the view argument is the clicked
     * view, so its id identifies the source.
     */
    public interface PersonDetailListener {
        public void onLayoutClick(View view, int stage);
    }

    private Context context;
    
    private PersonDetailListener clickListener;
    
    /**
     * Replaces any earlier listener; passing null stops scan and delete clicks from being
     * forwarded.
     */
    public void setMyClickListener(PersonDetailListener listener) {
        this.clickListener = listener;
    }

}
