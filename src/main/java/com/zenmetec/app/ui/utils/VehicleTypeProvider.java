/*
 * Builds the fixed list of vehicle-type choices for a dialog, each a two-digit code paired with
 * its display label, and can pre-select one of them. A fresh list of new items is built on every
 * call, so selections never carry over between calls.
 */
package com.zenmetec.app.ui.utils;

import android.text.TextUtils;

import com.zenmetec.app.ui.dialog.manager.DialogManager.DialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型
 */
public class VehicleTypeProvider {

    public List<DialogItem> buildVehicleTypes(String value) {
        List<DialogItem> result = new ArrayList<>();

        result.add(new DialogItem("01", "大型汽车"));
        result.add(new DialogItem("02", "小型汽车"));
        result.add(new DialogItem("03", "使馆汽车"));
        result.add(new DialogItem("04", "领馆汽车"));
        result.add(new DialogItem("05", "境外汽车"));
        result.add(new DialogItem("06", "外籍汽车"));
        result.add(new DialogItem("07", "普通摩托车"));
        result.add(new DialogItem("08", "轻便摩托车"));
        result.add(new DialogItem("09", "使馆摩托车"));
        result.add(new DialogItem("10", "领馆摩托车"));
        result.add(new DialogItem("11", "境外摩托车"));
        result.add(new DialogItem("12", "外籍摩托车"));
        result.add(new DialogItem("13", "低速车"));
        result.add(new DialogItem("14", "拖拉机"));
        result.add(new DialogItem("15", "挂车"));
        result.add(new DialogItem("16", "教练汽车"));
        result.add(new DialogItem("17", "教练摩托车"));
        result.add(new DialogItem("18", "试验汽车"));
        result.add(new DialogItem("19", "试验摩托车"));
        result.add(new DialogItem("20", "临时入境汽车"));
        result.add(new DialogItem("21", "临时入境摩托车"));
        result.add(new DialogItem("22", "临时行驶车"));
        result.add(new DialogItem("23", "警用汽车"));
        result.add(new DialogItem("24", "警用摩托"));
        result.add(new DialogItem("25", "原农机号牌"));
        result.add(new DialogItem("26", "香港入出境车"));
        result.add(new DialogItem("27", "澳门入出境车"));
        result.add(new DialogItem("51", "大型新能源汽车"));
        result.add(new DialogItem("52", "小型新能源汽车"));

        // A null or empty value leaves every item unselected.
        if (!TextUtils.isEmpty(value)) {
            value = value.trim();

            int index = 0;
            DialogItem item = null;

            // 标记与传入值相同的选项
            for (int i = 0; i < result.size(); i++) {
                DialogItem current = result.get(i);
                // Matching is on the trimmed label text, not on the code. For example, " 小型汽车 "
                // becomes "小型汽车" and marks the item at index 1, while "02" matches nothing. Only
                // the first equal label is marked.
                if (current.text.equals(value)) {
                    current.selected = true;
                    item = current;
                    index = i;
                    break;
                }
            }
            // When no label matched, item stays null and the list is returned with nothing
            // selected.
            if (item != null) {
                result.set(index, item);
            }
        }
        return result;
    }
}
