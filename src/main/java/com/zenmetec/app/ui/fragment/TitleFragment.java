/*
 * Title bar fragment, plus static helpers that add right-hand controls to a title bar's
 * RelativeLayout root. onCreate stores the arguments. onCreateView shows ARG_TITLE or the app name
 * and, if the activity implements RightButtonHost, lets it add its own views to this root. The
 * title held in the field is applied again in onStart and by setTitle. Tapping the title or the
 * back button goes back and hides the keyboard. Each helper that adds to a root does nothing when
 * the root is null and casts it to RelativeLayout.
 */
package com.zenmetec.app.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;

import org.apache.commons.lang.StringUtils;

public class TitleFragment extends Fragment implements View.OnClickListener {
    public static final String ARG_TITLE = "title";
    private Bundle arguments;
    private View rootView;
    private TextView titleView;
    private ImageButton backButton;
    /**
     * A value passed to setTitle before the view exists is overwritten by the argument when
     * onCreateView runs.
     */
    String title = "";

    public static TitleFragment newInstance(Bundle args) {
        TitleFragment fragment = new TitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_register_title, null);
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        backButton = (ImageButton) rootView.findViewById(R.id.title_back_btn);
        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // getString gives null for a missing key; isEmpty treats null and "" alike, so both fall
        // back to the app name, while a title of only spaces is kept.
        this.title = arguments.getString(ARG_TITLE);
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        titleView.setText(title);
        // The host receives this root so it can call the static add helpers below with it as the
        // target.
        if (getActivity() instanceof RightButtonHost) {
            ((RightButtonHost) getActivity()).addRightButton(rootView);
        }
        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the stored field each time the fragment starts, so the view shows the latest
        // setTitle value.
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Goes back first, then hides the keyboard for any view that still has focus.
        getActivity().onBackPressed();
        // Nothing may hold focus, and hiding the keyboard needs the focused view's window token.
        if (getActivity().getCurrentFocus() != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Implemented by activities that want extra right-side controls; addRightButton receives the
     * inflated title root.
     */
    public static interface RightButtonHost {
        void addRightButton(View rootView);
    }

    /**
     * The same as RightButtonHost, under the name other screens implement.
     */
    public static interface TitleListener extends RightButtonHost {
    }

    /**
     * The same as RightButtonHost, under the name other screens implement.
     */
    public static interface TitleCallback extends RightButtonHost {
    }

    /**
     * 返回ImageView对象
     */
    public static View addRightImageButton(Context context, int drawableId, View rootView) {
        ImageView iv = null;
        // A null root returns null, so callers must check the result, as addBackButton does.
        if (rootView != null) {
            // Every text and image helper places its view against the right edge and centres it
            // vertically; only addRightLayout skips the vertical centring.
            android.widget.RelativeLayout.LayoutParams rlptbr_title = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlptbr_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlptbr_title.addRule(RelativeLayout.CENTER_VERTICAL);
            // The inflated layout root must be an ImageView or the cast throws. It is inflated
            // with no parent; its params come from addView.
            iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.actionbar_right_btn, null);
            iv.setImageResource(drawableId);
            ((RelativeLayout) rootView).addView(iv, rlptbr_title);
        }
        return iv;
    }

    /**
     * 初始化title的自定义右按钮
     */
    public static void addRightLayout(Context context, int layoutId, View rootView) {
        if (rootView != null) {
            // The layout passed in must have a LinearLayout root, or the cast throws
            // ClassCastException.
            LinearLayout btnLayout = (LinearLayout) LayoutInflater.from(context).inflate(layoutId, null);
            RelativeLayout.LayoutParams rlptbr_title = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlptbr_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ((RelativeLayout) rootView).addView(btnLayout, rlptbr_title);
        }
    }

    /**
     * 返回TextView对象
     */
    public static TextView addRightTextRes(Context context, int textRes, View rootView) {
        TextView tv = null;
        if (rootView != null) {
            RelativeLayout.LayoutParams rlptbr_title = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlptbr_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlptbr_title.addRule(RelativeLayout.CENTER_VERTICAL);
            // Same right-aligned, centred placement as the image helper; the actionbar_right_text
            // root must be a TextView.
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.actionbar_right_text, null);
            tv.setText(textRes);
            ((RelativeLayout) rootView).addView(tv, rlptbr_title);
        }
        return tv;
    }

    /**
     * 返回TextView对象
     */
    public static TextView addRightText(Context context, String text, View rootView) {
        TextView tv = null;
        if (rootView != null) {
            RelativeLayout.LayoutParams rlptbr_title = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlptbr_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlptbr_title.addRule(RelativeLayout.CENTER_VERTICAL);
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.actionbar_right_text, null);
            tv.setText(text);
            ((RelativeLayout) rootView).addView(tv, rlptbr_title);
        }
        return tv;
    }

    /**
     * 返回带icon的TextView对象
     */
    public static TextView addRightTextWithIcon(Context context, String textRes, int drawableId, View rootView) {
        TextView tv = null;
        if (rootView != null) {
            RelativeLayout.LayoutParams rlptbr_title = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlptbr_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlptbr_title.addRule(RelativeLayout.CENTER_VERTICAL);
            tv = (TextView) LayoutInflater.from(context).inflate(R.layout.actionbar_right_text, null);
            tv.setText(textRes);
            // A drawableId of 0 or below gives plain text with no icon.
            if (drawableId > 0) {
                Drawable drawable = context.getResources().getDrawable(drawableId);
                // setCompoundDrawables draws nothing sensible without bounds, so they are set here
                // to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
            }
            ((RelativeLayout) rootView).addView(tv, rlptbr_title);
        }
        return tv;
    }

    public static void addBackButton(Context context, View rootView) {
        // The home_back icon is placed on the right. Its click listener broadcasts finish requests
        // instead of calling onBackPressed.
        View v = addRightImageButton(context, R.drawable.home_back, rootView);
        if (v != null) {
            v.setOnClickListener(new FinishSelfClickListener(context));
        }
    }

    /**
     * The field is updated even before the view exists so that onStart can apply it, but a call
     * made before onCreateView is overwritten there.
     */
    public void setTitle(String title){
        this.title = title;
        if(titleView != null){
            titleView.setText(this.title);
        }
    }


    /**
     * Instance version of addRightText that targets this fragment's own root; called before
     * onCreateView, it adds nothing.
     */
    public void addRightTextView(Context context, String text){
        if(rootView != null){
            RelativeLayout.LayoutParams rlptbr_title = new android.widget.RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlptbr_title.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlptbr_title.addRule(RelativeLayout.CENTER_VERTICAL);
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.actionbar_right_text, null);
            tv.setText(text);
            ((RelativeLayout) rootView).addView(tv, rlptbr_title);
        }
    }
}
