/*
 * Turns phone-number text into calls: dialOrChoose splits it, then shows a call confirmation for
 * one number or a tappable list for several, and callNumber sends the tel: intent. List rows share
 * one NumberClickListener that reads each row's tag; both paths end in callNumber.
 */
package com.zenmetec.app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.manager.DialogManager;
import com.zenmetec.app.ui.utils.ScreenUtils;
import com.zenmetec.app.ui.utils.ToastUtils;

public class PhoneCallHelper {
    private final String tag = PhoneCallHelper.class.getSimpleName();
    private View.OnClickListener itemClickListener = new NumberClickListener(this);

    /**
     *  呼叫指定的号码
     * @param context 上下文对象
     * @param number 要拨打的号码
     * @param isDial true 直接拨号 false 进入拨号界面
     */
    public void callNumber(Context context, String number, boolean isDial) {
        // Null or empty input only logs an error; no intent is built.
        if (TextUtils.isEmpty(number)) {
            Log.e(tag, "callNumber fail! number is ERROR! "+number);
            return;
        }
        Intent intent = new Intent();
        // ACTION_CALL places the call at once; ACTION_DIAL only opens the dialer with the number
        // filled in.
        if (isDial) {
            intent.setAction(Intent.ACTION_CALL);
        } else {
            intent.setAction(Intent.ACTION_DIAL);
        }
        Uri uri = Uri.parse("tel:" + number.trim());
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 只有一个号码时弹出呼叫确认框，有多个号码时弹出号码选择框。
     * @param context 上下文对象
     * @param numbers 号码，多个号码以非数字字符分隔
     * @return 对话框的返回值，号码为空时返回null
     */
    public String dialOrChoose(Context context, String numbers) {
        // Empty input shows a toast and falls through to return null.
        if (TextUtils.isEmpty(numbers)){
            ToastUtils.showToast(context, "联系电话未知");
        } else {
            numbers = numbers.trim();
            // Any character other than a digit or '-' separates numbers, so "010-123 456" becomes
            // "010-123" and "456" and goes to the chooser, while a lone hyphenated number stays
            // whole.
            String[] phones = numbers.split("[^0-9-]");
            if (phones.length > 1) {
                return chooseNumber(context, phones);
            } else {
                // The whole trimmed string, not phones[0], is shown and later called.
                return DialogManager.getInstance().showNoticeDialog(context, numbers, "呼叫", new NumberLongClickListener(this, numbers), "取消", null);
            }
        }
        return null;
    }

    private String chooseNumber(Context context, String[] phones){
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        for (String value : phones){
            // Consecutive separators leave empty pieces, which get no row.
            if (TextUtils.isEmpty(value)){
                continue;
            }
            value = value.trim();
            View itemView = createNumberView(context, value);
            itemView.setTag(value);
            layout.addView(itemView);
        }

        int p12 = ScreenUtils.dp2px(context, 12);
        layout.setPadding(p12, p12, 0, p12);

        // Only a cancel button is passed; a number is chosen by tapping its row.
        return DialogManager.getInstance().showViewDialog(context, "请选择要拨打的号码",
                layout, null, null, "取消", null);
    }

    private TextView createNumberView(Context context, String value){
        TextView view = new TextView(context);
        int p4 = ScreenUtils.dp2px(context, 4);
        int blueColor = context.getResources().getColor(R.color.text_blue);
        view.setPadding(p4,p4,p4,p4);
        view.setTextColor(blueColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The HTML <u> tag underlines the number in blue text.
        view.setText(Html.fromHtml("<u>"+value+"</u>"));
        view.setTag(value);
        view.setOnClickListener(itemClickListener);
        return view;
    }

}
