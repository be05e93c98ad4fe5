/*
 * Maps eight vehicle-damage positions to two-digit codes. It converts in either direction by a
 * linear scan of values(), and each lookup returns an empty string when nothing matches.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车损部位
 */
public enum CSBWType implements Serializable {

    TYPE_01("01", "车头"),
    TYPE_02("02", "左前角"),
    TYPE_03("03", "右前角"),
    TYPE_04("04", "车尾"),
    TYPE_05("05", "左后角"),
    TYPE_06("06", "右后角"),
    TYPE_07("07", "车身左侧"),
    TYPE_08("08", "车身右侧"),
    ;


    private CSBWType(String key, String value) {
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
     * The array follows declaration order, so index i names the same position as values()[i].
     */
    public static String[] getMsgArray() {
        CSBWType[] array = CSBWType.values();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i].message);
        }
        return result.toArray(new String[result.size()]);
    }

    public static String getCodeByMsg(String msg) {
        CSBWType[] array = CSBWType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].message, msg)) {
                return array[i].code;
            }
        }
        return "";
    }

    /**
     * Codes are compared as whole strings: "01" finds the first constant, while "1" or null
     * returns "".
     */
    public static String getMsgByCode(String code) {
        CSBWType[] array = CSBWType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i].message;
            }
        }
        return "";
    }
}
