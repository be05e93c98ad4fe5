/*
 * Helpers that show error prompts on EditText fields, plus small string and response-code checks.
 * Each show method first calls setFocusState(editText, true) so the field can take focus and
 * requests it. It then sets the error in one of two ways: an HTML font tag parsed by
 * Html.fromHtml, or a SpannableStringBuilder with a ForegroundColorSpan over the whole message.
 * The HTML variants take a color string and fall back to #E10979 when it is empty. The span
 * variants take a color resource id and resolve it through getColor.
 */
package com.zenmetec.app.ui.utils;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.ui.R;

import org.apache.commons.lang.StringUtils;

public class FormUtils {

    public static void showError(EditText editText, String message){
        setFocusState(editText, true);
        // The message goes into the font tag unescaped, so any markup characters in it are parsed
        // by Html.fromHtml.
        editText.setError(Html.fromHtml("<font color=E10979>" + message + "</font>"));
    }

    public static void showErrorWithColor(EditText editText, String message, String color) {
        setFocusState(editText, true);
        // StringUtils.isEmpty is true for both null and "", so either gives the default color.
        if(StringUtils.isEmpty(color)){
            color="#E10979";
        }
        editText.setError(Html.fromHtml("<font color=" + color + ">" + message + "</font>"));
    }

    public static void showErrorResWithColor(Context context, EditText editText, int res, String color) {
        setFocusState(editText, true);
        if(StringUtils.isEmpty(color)){
            color="#E10979";
        }
        editText.setError(Html.fromHtml("<font color=" + color + ">" + context.getResources().getString(res) + "</font>"));
    }

    public static void showErrorRes(Context context, EditText editText, int res) {
        setFocusState(editText, true);
        editText.setError(Html.fromHtml("<font color=#E10979>" + context.getResources().getString(res) + "</font>"));
    }

    /**
     * color is a resource id resolved with getColor, not an ARGB value. The span runs from 0 to
     * message.length(), so message must be non-null.
     */
    public static void showErrorSpanRes(Context context, EditText editText, String message, int color) {
        setFocusState(editText, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message);
        spannableBuilder.setSpan(foregroundColorSpan, 0, message.length(), 0);
        editText.setError(spannableBuilder);
    }

    // editText 提示内容使用指定颜色
    public static void showErrorResColor(Context context, EditText editText, int res, int color) {
        // Same span approach as showErrorSpanRes, but the message text is loaded from the string
        // resource res.
        setFocusState(editText, true);
        String message = context.getResources().getString(res);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(color));
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message);
        spannableBuilder.setSpan(foregroundColorSpan, 0, message.length(), 0);
        editText.setError(spannableBuilder);
    }

    // editText 提示内容为红色
    public static void showRedErrorRes(Context context, EditText editText, int res) {
        setFocusState(editText, true);
        String message = context.getResources().getString(res);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_red));
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message);
        spannableBuilder.setSpan(foregroundColorSpan, 0, message.length(), 0);
        editText.setError(spannableBuilder);
    }

    // editText 提示内容为红色
    public static void showRedError(Context context, EditText editText, String message) {
        setFocusState(editText, true);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_red));
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(message);
        spannableBuilder.setSpan(foregroundColorSpan, 0, message.length(), 0);
        editText.setError(spannableBuilder);
    }

    /**
     * 设置成可以选中，选中之后可以重新编辑
     *
     * @param editText 视图
     * @param flag     true:可以编辑
     */
    public static void setFocusState(EditText editText, boolean flag) {
        // Setting both flags covers keyboard and touch focus. Passing false makes the field
        // unfocusable but does not clear focus it already has.
        editText.setFocusable(flag);
        editText.setFocusableInTouchMode(flag);
        // Focus is requested only when flag is true, so the error set right after is shown on the
        // focused field.
        if (flag) {
            editText.requestFocus();
        }
    }

    /**
     * Returns true for exactly the three named ResponseCode entries, compared by name(). result
     * must be non-null, because equals is called on it.
     */
    public static boolean isSessionExpiredCode(String result) {
        if (result.equals(ResponseCode.C000015.name()) || result.equals(ResponseCode.C100008.name())
                || result.equals(ResponseCode.C100007.name())) {
            return true;
        }
        return false;
    }

    public static String nullToEmpty(String origin) {
        // Null and "" both return "". Any other string, including whitespace-only, is returned
        // unchanged.
        if (null == origin || StringUtils.isEmpty(origin)) {
            return "";
        } else {
            return origin;
        }
    }

    /**
     * Pads only strings of length one: "7" gives "07", while "12" and "" come back unchanged.
     */
    public static String padZero(String numberStr) {
        if (1 == numberStr.length()) {
            return "0" + numberStr;
        } else {
            return numberStr;
        }
    }

    /**
     * 判断是不是特殊返回码
     *
     */
    public static boolean isSpecialCode(String result) {
        // equals is called on the constant, so a null result returns false instead of throwing.
        if (ResponseCode.E100503.name().equals(result)) {
            return true;
        }
        return false;
    }
}
