/*
 * Maps plate-type codes to display messages. The codes run from "01" to "27" and then jump to "51"
 * and "52". getType returns the constant itself, or null when no code matches. The message lookups
 * return an empty string on a miss. getHpLength picks a length from the raw code alone, without
 * consulting the constants.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆号牌类型
 */
public enum HpzlType implements Serializable {
    TYPE_01("01", "大型汽车"),
    TYPE_02("02", "小型汽车"),
    TYPE_03("03", "使馆汽车"),
    TYPE_04("04", "领馆汽车"),
    TYPE_05("05", "境外汽车"),
    TYPE_06("06", "外籍汽车"),
    TYPE_07("07", "普通摩托车"),
    TYPE_08("08", "轻便摩托车"),
    TYPE_09("09", "使馆摩托车"),
    TYPE_10("10", "领馆摩托车"),
    TYPE_11("11", "境外摩托车"),
    TYPE_12("12", "外籍摩托车"),
    TYPE_13("13", "低速车"),
    TYPE_14("14", "拖拉机"),
    TYPE_15("15", "挂车"),
    TYPE_16("16", "教练汽车"),
    TYPE_17("17", "教练摩托车"),
    TYPE_18("18", "试验汽车"),
    TYPE_19("19", "试验摩托车"),
    TYPE_20("20", "临时入境汽车"),
    TYPE_21("21", "临时入境摩托车"),
    TYPE_22("22", "临时行驶车"),
    TYPE_23("23", "警用汽车"),
    TYPE_24("24", "警用摩托"),
    TYPE_25("25", "原农机号牌"),
    TYPE_26("26", "香港入出境车"),
    TYPE_27("27", "澳门入出境车"),
    TYPE_51("51", "大型新能源汽车"),
    TYPE_52("52", "小型新能源汽车"),;


    HpzlType(String key, String value) {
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
     * Unlike the string lookups, a miss here returns null rather than "", so the result must be
     * checked before use.
     */
    public static HpzlType getType(String code) {
        HpzlType[] array = HpzlType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i];
            }
        }
        return null;
    }

    /**
     * A new array is built on each call, in declaration order, so index i matches values()[i].
     */
    public static String[] getMsgArray() {
        HpzlType[] array = HpzlType.values();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i].message);
        }
        return result.toArray(new String[result.size()]);
    }

    public static String getCodeByMsg(String msg) {
        HpzlType[] array = HpzlType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].message, msg)) {
                return array[i].code;
            }
        }
        return "";
    }

    public static String getMsgByCode(String code) {
        HpzlType[] array = HpzlType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i].message;
            }
        }
        return "";
    }

    /**
     * Worked example: "51" or "52" gives 7, and any other input, including "01", null or an
     * unknown code, gives 6.
     */
    public static int getHpLength(String hpzl) {
        return ("51".equals(hpzl) || "52".equals(hpzl)) ? 7 : 6;
    }
}
