/*
 * Builds HTML font-tag strings that color text, optionally in bold, from a color string such as
 * the hex constants below. The text is inserted without escaping.
 */
package com.zenmetec.app.ui.utils;

public class HtmlColorUtils {

    public static final String COLOR_GREEN = "#8eb32c";
    public static final String COLOR_RED = "#ff0000";
    public static final String COLOR_ORANGE = "#f39800";
    public static final String COLOR_DARK_GRAY = "#333333";

    /**
     * 设置html改文本颜色
     *
     */
    public static String colorText(String color, String textStr) {
        // Example: colorText(COLOR_RED, "Hi") gives "<font color=#ff0000>Hi</font>".
        return "<font color=" + color + ">" + textStr + "</font>";
    }

    public static String boldColorText(String color, String textStr, int side) {
        return "<font color=" + color + "><b>" + textStr + "</b></font>";
    }

}
