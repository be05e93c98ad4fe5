/*
 * Maps five accident-liability levels between a one-digit code, a display message and a hex color
 * string. Each static lookup scans values() in declaration order, and any lookup that finds no
 * match returns an empty string.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 事故责任描述
 */
public enum AccidentDuty implements Serializable {
    TYPE_1("1", "全责"),
    TYPE_2("2", "主责"),
    TYPE_3("3", "同等"),
    TYPE_4("4", "次等"),
    TYPE_5("5", "无责"),;

    private AccidentDuty(String key, String value) {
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
     * Builds a new array on each call, where position i holds values()[i].message, so an index
     * picked from it maps straight back to its constant.
     */
    public static String[] getMsgArray() {
        AccidentDuty[] array = AccidentDuty.values();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i].message);
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * TextUtils.equals accepts null, so a null or unknown msg matches no constant and the method
     * returns "".
     */
    public static String getCodeByMsg(String msg) {
        AccidentDuty[] array = AccidentDuty.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].message, msg)) {
                return array[i].code;
            }
        }
        return "";
    }


    public static String getMsgByCode(String code) {
        AccidentDuty[] array = AccidentDuty.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].code, code)) {
                return array[i].message;
            }
        }
        return "";
    }

    /**
     * Codes "2", "3" and "4" share one color. All five constants have codes from "1" to "5", so
     * the "#333333" default is reached only through the static overload.
     */
    public String getColorByCode() {
        String color = "#333333" ;
        if("1".equals(this.code)) {
            color = "#ff0000" ;
        }else if("2".equals(this.code) || "3".equals(this.code) || "4".equals(this.code)) {
            color = "#ff9801" ;
        }else if("5".equals(this.code)) {
            color = "#00cd33" ;
        }
        return color ;
    }

    /**
     * Uses the same mapping as the instance method, but on a raw code: "4" gives "#ff9801", while
     * null or "6" keeps "#333333".
     */
    public static String getColorByCode(String code) {
        String color = "#333333" ;
        if("1".equals(code)) {
            color = "#ff0000" ;
        }else if("2".equals(code) || "3".equals(code) || "4".equals(code)) {
            color = "#ff9801" ;
        }else if("5".equals(code)) {
            color = "#00cd33" ;
        }
        return color ;
    }
}
