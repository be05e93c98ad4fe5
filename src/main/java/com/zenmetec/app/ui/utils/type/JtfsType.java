/*
 * Maps traffic-mode codes, one letter plus one digit, to display messages and classifies some of
 * them as motor vehicles. getType resolves a code to its constant or null. The other lookups
 * return an empty string on a miss. The motor check depends on declaration order.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 交通方式类型
 */
public enum JtfsType implements Serializable {

    /**
     * Declaration order is significant. isMotor treats every constant from TYPE_G1 through TYPE_T1
     * as a motor type, so inserting a constant inside that block changes its classification.
     */
    TYPE_A1("A1", "步行"),
    TYPE_C1("C1", "乘大中型汽车"),
    TYPE_C2("C2", "乘小微型客车"),
    TYPE_C3("C3", "乘普通货车"),
    TYPE_C4("C4", "乘汽车列车"),
    TYPE_C5("C5", "乘三轮汽车和低速货车"),
    TYPE_C6("C6", "乘摩托车"),
    TYPE_C7("C7", "乘拖拉机"),
    TYPE_C8("C8", "乘其他机动车"),
    TYPE_C9("C9", "乘其他非机动车"),
    TYPE_F1("F1", "自行车"),
    TYPE_F2("F2", "三轮车"),
    TYPE_F3("F3", "手推车"),
    TYPE_F4("F4", "残疾人专用车"),
    TYPE_F5("F5", "畜力车"),
    TYPE_F6("F6", "电动自行车"),
    TYPE_F9("F9", "其它非机动车"),
    TYPE_G1("G1", "驾驶汽车列车"),
    TYPE_H1("H1", "驾驶重型货车"),
    TYPE_H2("H2", "驾驶中型货车"),
    TYPE_H3("H3", "驾驶轻型货车"),
    TYPE_H4("H4", "驾驶微型货车"),
    TYPE_J1("J1", "驾驶其他机动车"),
    TYPE_K1("K1", "驾驶大型客车"),
    TYPE_K2("K2", "驾驶中型客车"),
    TYPE_K3("K3", "驾驶小型客车"),
    TYPE_K4("K4", "驾驶微型客车"),
    TYPE_M1("M1", "驾驶普通摩托车"),
    TYPE_M2("M2", "驾驶轻便摩托车"),
    TYPE_N1("N1", "驾驶三轮汽车"),
    TYPE_N2("N2", "驾驶低速货车"),
    TYPE_Q1("Q1", "驾驶其他汽车"),
    TYPE_T1("T1", "驾驶拖拉机"),
    TYPE_X9("X9", "其它");


    JtfsType(String key, String value) {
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
     * 判断交通方式是否是机动车类型
     * 机动车类型有：G1,H1-H4,J1,K1-K4,M1,M2,N1,N2,Q1,T1
     */
    public boolean isMotor() {
        // The ordinals run from A1 at 0 up to X9 at 33, and G1 is 17 while T1 is 32. So K3, at 25,
        // gives true, while F6 at 15 and X9 at 33 give false.
        if (ordinal() >= TYPE_G1.ordinal() && ordinal() <= TYPE_T1.ordinal()) {
            return true;
        }
        return false;
    }

    /**
     * When the code is unknown or null, getType returns null and the method returns false without
     * comparing ordinals.
     */
    public static boolean isMotor(String code) {
        JtfsType jtfsType = getType(code);
        if (jtfsType != null && jtfsType.ordinal() >= TYPE_G1.ordinal() && jtfsType.ordinal() <= TYPE_T1.ordinal()) {
            return true;
        }
        return false;
    }

    /**
     * Codes are matched as exact strings, so "k3" or " K3" returns null.
     */
    public static JtfsType getType(String code) {
        JtfsType[] array = JtfsType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i];
            }
        }
        return null;
    }

    public static String[] getMsgArray() {
        JtfsType[] array = JtfsType.values();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i].message);
        }
        return result.toArray(new String[result.size()]);
    }


    /**
     * A null or unmatched message returns "".
     */
    public static String getCodeByMsg(String msg) {
        JtfsType[] array = JtfsType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].message, msg)) {
                return array[i].code;
            }
        }
        return "";
    }


    /**
     * A null or unmatched code returns "".
     */
    public static String getMsgByCode(String code) {
        JtfsType[] array = JtfsType.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i].message;
            }
        }
        return "";
    }
}
