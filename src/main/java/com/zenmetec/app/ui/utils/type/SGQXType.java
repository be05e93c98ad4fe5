/*
 * Maps ten accident-situation messages to two-digit codes and converts in either direction by
 * scanning values(). Each lookup returns an empty string when nothing matches.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 事故情形描述
 */
public enum SGQXType implements Serializable {

    TYPE_01("01", "停车"),
    TYPE_02("02", "倒车"),
    TYPE_03("03", "逆行"),
    TYPE_04("04", "溜车"),
    TYPE_05("05", "开关车门"),
    TYPE_06("06", "违反交通信号灯"),
    TYPE_07("07", "变更车道与其他车辆刮擦"),
    TYPE_08("08", "未保持安全车距与前车追尾"),
    TYPE_09("09", "未按规定让行"),
    /**
     * Lookups go by code, not by constant name, so "99" resolves to this constant and "10" matches
     * nothing.
     */
    TYPE_10("99", "其他"),
    ;


    SGQXType(String key, String value) {
        this.code = key;
        this.message = value;
    }

    private String code;

    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns a new array on each call, in declaration order, so index i matches values()[i].
     */
    public static String[] getMsgArray() {
        SGQXType[] array = SGQXType.values();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i].message);
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * Matching uses TextUtils.equals on the full message, so null or altered text returns "".
     */
    public static String getCodeByMsg(String msg) {
        SGQXType[] array = SGQXType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].message, msg)) {
                return array[i].code;
            }
        }
        return "";
    }

    /**
     * A null code, or a code missing its leading zero such as "1", returns "".
     */
    public static String getMsgByCode(String code) {
        SGQXType[] array = SGQXType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i].message;
            }
        }
        return "";
    }
}
