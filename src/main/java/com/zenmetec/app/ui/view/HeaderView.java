/*
 * Pull-to-refresh header that inflates an arrow, a progress bar and two texts. It measures itself
 * at construction and hides behind a negative top padding equal to its height. setState switches
 * the widgets for the pull, release, refreshing and done looks and shows or hides the header
 * through padding. Two rotate animations flip the arrow by 180 degrees.
 */
package com.zenmetec.app.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

/**
 * 类描述：下拉刷新显示的头部模块
 */
public class HeaderView extends LinearLayout{
    private LayoutInflater inflater;

    public ImageView arrowImage;
    public ProgressBar progressBar;
    public TextView tipsText;
    public TextView lastUpdatedText;

    private RotateAnimation flipUpAnim;
    private RotateAnimation flipDownAnim;
    /**
     * Measured once in initView; also how far the header is shifted up while hidden.
     */
    private int headerHeight;
    private boolean flipped;

    /**
     * 类描述：视图业务逻辑状态<br>
     */
    public enum StateEnum{
        RELEASE_To_REFRESH,
        PULL_To_REFRESH,
        REFRESHING,
        DONE,
        LOADING
    }
    
    public HeaderView(Context context){
        super(context);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    /**
     * 方法描述：初始化头部
     */
    private void initView(){
        inflater.inflate(R.layout.lv_header,this);
        tipsText = (TextView)findViewById(R.id.lvHeaderTipsTv);
        lastUpdatedText = (TextView)findViewById(R.id.lvHeaderLastUpdatedTv);
        arrowImage = (ImageView)findViewById(R.id.lvHeaderArrowIv);
        progressBar = (ProgressBar)findViewById(R.id.lvHeaderProgressBar);

        // Rotates about its own centre from 0 to -180 degrees over 250 ms; fillAfter keeps the
        // final angle after it ends.
        flipUpAnim = new RotateAnimation(0,-180,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
        flipUpAnim.setInterpolator(new LinearInterpolator());
        flipUpAnim.setDuration(250);
        flipUpAnim.setFillAfter(true);

        // Reverse rotation back to 0 over 200 ms, also held at its end.
        flipDownAnim = new RotateAnimation(-180,0,RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
        flipDownAnim.setInterpolator(new LinearInterpolator());
        flipDownAnim.setDuration(200);
        flipDownAnim.setFillAfter(true);

        // Measuring here, before attachment, makes getMeasuredHeight valid in the constructor.
        measureView(this);
        //计算头的高度，测量完成后得到的高度
        headerHeight = this.getMeasuredHeight();
        //调整头的位置
        this.setPadding(0, -1 * headerHeight, 0, 0);
        this.invalidate();
    }
    /**
     * 方法描述：返回头部的高度
     */
    public int getHeaderHeight(){
        return headerHeight;
    }
    /**
     * 方法描述：设置状态
     */
    public void setState(StateEnum stateEnum){
        // A state with no case, such as LOADING, leaves the view unchanged.
        switch(stateEnum){
            case RELEASE_To_REFRESH:
            	//箭头向上
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                // Clearing first makes the flip restart from its start even if one is still
                // running.
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnim);
                tipsText.setText("松开刷新");
                break;
            case PULL_To_REFRESH:
                progressBar.setVisibility(View.GONE);
                tipsText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                if (flipped == true){
                    flipped = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnim);
                    tipsText.setText("下拉刷新");
                } else {
                    tipsText.setText("下拉刷新");
                }
                break;
            case REFRESHING:
                // Zero padding reveals the full header while refreshing; DONE restores the
                // negative padding.
                this.setPadding(0, 0, 0, 0);
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipsText.setText("正在刷新...");
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
            case DONE:
                this.setPadding(0, -1 * headerHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.drawable.arrow);
                tipsText.setText("下拉刷新");
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * 方法描述：主动完成测量
     */
    private void measureView(View child){
        ViewGroup.LayoutParams p = child.getLayoutParams();
        // Without layout params, full width and wrap-content height are assumed.
        if (p == null){
            p = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is unspecified mode, so no parent width limits the child.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // Only a positive fixed height is measured exactly; match or wrap values are negative and
        // fall to unspecified, so the content decides the height.
        if (lpHeight > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        else
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthSpec, childHeightSpec);
    }
}
