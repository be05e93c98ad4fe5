/*
 * Maps status code strings to an icon drawable, a text-color resource and a label. Also decides
 * whether an item can be scrapped and supplies a "-- --" placeholder for blank text. Codes are
 * compared as exact strings with equals called on the literal, so null input is allowed and falls
 * through to the defaults.
 */
package com.zenmetec.app.ui.utils;

import android.util.Log;

import com.zenmetec.app.ui.R;

import org.apache.commons.lang3.StringUtils;

public class StatusUtils {

    private static final String TAG = StatusUtils.class.getSimpleName();

    /**
     * Codes 01, 07 and 13–17 give yellow. Codes 03–06 and 09–12 give black. Codes 20–22 give grey.
     * Codes 02 and 08, and any other value including null, give blue; for example "18" gives
     * wf_blue.
     */
    public static int getStatusIcon(String gxzt_dm) {

        if ("01".equals(gxzt_dm) || "07".equals(gxzt_dm) || "13".equals(gxzt_dm)
                || "14".equals(gxzt_dm) || "15".equals(gxzt_dm) || "16".equals(gxzt_dm)
                || "17".equals(gxzt_dm)) {
            return R.drawable.wf_yellow;
        } else if ("03".equals(gxzt_dm) || "04".equals(gxzt_dm) || "05".equals(gxzt_dm)
                || "06".equals(gxzt_dm) || "09".equals(gxzt_dm) || "10".equals(gxzt_dm)
                || "11".equals(gxzt_dm) || "12".equals(gxzt_dm)) {
            return R.drawable.wf_black;
        } else if ("20".equals(gxzt_dm) || "21".equals(gxzt_dm) || "22".equals(gxzt_dm)) {
            return R.drawable.wf_grey;
        } else if ("02".equals(gxzt_dm) || "08".equals(gxzt_dm)) {
            return R.drawable.wf_blue;
        }
        return R.drawable.wf_blue;
    }

    public static int getStatusColor(String gxzt_dm) {
        // The groups match getStatusIcon except for the grey group: 20 and 21 give text_red and 22
        // gives text_primary_dark. Unmatched codes keep the white default; for example "07" gives
        // text_primary_dark.
        int color = R.color.white;
        if ("01".equals(gxzt_dm) || "07".equals(gxzt_dm) || "13".equals(gxzt_dm)
                || "14".equals(gxzt_dm) || "15".equals(gxzt_dm) || "16".equals(gxzt_dm)
                || "17".equals(gxzt_dm)) {
            color = R.color.text_primary_dark;
        } else if ("03".equals(gxzt_dm) || "04".equals(gxzt_dm) || "05".equals(gxzt_dm)
                || "06".equals(gxzt_dm) || "09".equals(gxzt_dm) || "10".equals(gxzt_dm)
                || "11".equals(gxzt_dm) || "12".equals(gxzt_dm)) {
            color = R.color.white;
        } else if ("20".equals(gxzt_dm) || "21".equals(gxzt_dm)) {
            color = R.color.text_red;
        } else if ("22".equals(gxzt_dm)) {
            color = R.color.text_primary_dark;
        } else if ("02".equals(gxzt_dm) || "08".equals(gxzt_dm)) {
            color = R.color.white;
        }
        return color;
    }

    public static boolean canScrap(String str) {
        Log.i(TAG, "canScrap>>>>>str:" + str);
        boolean can = false;
        // Only "02", in any letter case, returns false. Null and every other value return true.
        if (!"02".equalsIgnoreCase(str)) {
            can = true;
        }

        return can;
    }

    /**
     * 字符串为空时返回 "-- --"，否则原样返回
     * 
     * @param str 待检查的字符串
     * @return 原字符串或 "-- --"
     */
    public static String formatEmpty(String str) {
        // isBlank already covers null and whitespace-only input. "  " becomes "-- --", while " a "
        // is returned untrimmed.
        if (null == str || StringUtils.isBlank(str) || str.trim().length() == 0) {
            str = "-- --";
        }

        return str;
    }

    /**
     * 获取挂靠状态
     * 
     * @param gkshzt 挂靠审核状态代码
     * @return 状态文字
     */
    public static String getStatusText(String gkshzt) {
        Log.i(TAG, "getGkshztStr>>>>>gkshzt:" + gkshzt);
        String gkshztStr = "-- --";
        // Null or blank input returns "-- --" before any code is matched.
        if (null == gkshzt || StringUtils.isBlank(gkshzt) || gkshzt.trim().length() == 0) {
            return gkshztStr;
        }
        // Only the exact strings "0" to "4" have labels. Anything else, such as "5" or " 1" with a
        // leading space, gives the unknown-status label.
        if ("0".equals(gkshzt)) {
            gkshztStr = "申请挂靠中";
        } else if ("1".equals(gkshzt)) {
            gkshztStr = "挂靠审核通过";
        } else if ("2".equals(gkshzt)) {
            gkshztStr = "挂靠审核不通过";
        } else if ("3".equals(gkshzt)) {
            gkshztStr = "解除挂靠审核不通过";
        } else if ("4".equals(gkshzt)) {
            gkshztStr = "解除挂靠中";
        } else {
            gkshztStr = "未知状态";
        }
        return gkshztStr;
    }
}
