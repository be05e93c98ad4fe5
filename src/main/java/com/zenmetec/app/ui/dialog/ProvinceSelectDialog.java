/*
 * Bottom sheet for picking a province short name. The constructor sizes the window to full screen
 * width with wrapped height, and initView then fills a GestureGridView from the province_4_short
 * array through ProvinceAdapter. ProvinceItemClickListener passes a tapped name to the registered
 * ProvinceSelectListener before the dialog closes, while the cancel button only closes it.
 * selectedProvince is shared with the adapter, which reads it at draw time to highlight the
 * current choice.
 */
package com.zenmetec.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.view.GestureGridView;

public class ProvinceSelectDialog extends Dialog{

    private GestureGridView gridView;
    private Context context;
    private Activity activity;
    /**
     * Read by ProvinceAdapter on each draw. The three-argument constructor sets it after initView
     * has run, and this still takes effect because cells are styled only when drawn.
     */
    String selectedProvince="";
    ProvinceSelectListener listener;

    public ProvinceSelectDialog(Context context, Activity activity){
        super(context,R.style.ProvinceCodeDialogStyle);
        setContentView(R.layout.select_car_pro);
        this.context = context;
        this.activity = activity;
        Window window = this.getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.getScreenWidthPixels(activity);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        initView();
    }

    public ProvinceSelectDialog(Context context, Activity activity,String selectedProvince){
        this(context,activity);
        this.selectedProvince = selectedProvince;
    }

    private void initView(){
        gridView = (GestureGridView) findViewById(R.id.gridView2);
        ProvinceAdapter ad = new ProvinceAdapter(this,context,R.layout.select_car_pro_item,R.id.tv_car_pro,context.getResources().getStringArray(R.array.province_4_short));
        gridView.setAdapter(ad);
        gridView.setOnItemClickListener(new ProvinceItemClickListener(this, ad));
        Button button = (Button) findViewById(R.id.btn_select_cancle);
        button.setOnClickListener(new ProvinceCancelListener(this));
    }

    public void setOnProvinceSelectListener(ProvinceSelectListener l){
        this.listener = l;
    }

    public interface ProvinceSelectListener{
        void onProvinceSelected(String province);
    }

}
