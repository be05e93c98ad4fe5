/*
 * Maps twenty-three accident-circumstance descriptions to two-digit codes, with "99" as the final
 * catch-all. getMsgArray lists the messages in declaration order, and getCodeByMsg turns one
 * message back into its code by exact comparison.
 */
package com.zenmetec.app.ui.utils.type;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 事故状况描述
 */
public enum AccidentState implements Serializable {

    TYPE_01("01", "在同车道行驶中，不按规定与前车保持必要的安全距离的（追尾）"),
    TYPE_02("02", "在变更车道时，影响相关车道内正常行驶的机动车的"),
    TYPE_03("03", "遇绿灯亮时，转弯车辆未让被放行的直行车辆先行的"),
    TYPE_04("04", "遇红灯亮时，右转弯车辆未让被放行的车辆先行的"),
    TYPE_05("05", "遇红灯继续通行的"),
    TYPE_06("06", "在可以左转弯的地点，超越前方同车道正在左转弯的机动车的"),
    TYPE_07("07", "机动车通过没有交通信号灯控制或者交通警察指挥的路口，未按交通标志、标线指示让优先通行的一方先行的"),
    TYPE_08("08", "机动车通过没有交通信号灯控制或者交通警察指挥的路口，转弯的机动车未让直行的车辆先行的"),
    TYPE_09("09", "机动车通过没有交通信号灯控制或者交通警察指挥的路口，相对方向行驶的右转弯机动车未让左转弯车辆先行的"),
    TYPE_10("10", "在可以掉头的地点掉头时，未让正常行驶车辆先行的"),
    TYPE_11("11", "在可以掉头的地点，超越前方同车道正在掉头的机动车的"),
    TYPE_12("12", "在禁止掉头的地点掉头的"),
    TYPE_13("13", "逆向行驶的"),
    TYPE_14("14", "与对面驶来的机动车有会车可能时超车的"),
    TYPE_15("15", "超越前方正在超车的机动车的"),
    TYPE_16("16", "不按导向车道行驶"),
    TYPE_17("17", "不按规定倒车的"),
    TYPE_18("18", "溜车的"),
    TYPE_19("19", "开关车门造成交通事故的"),
    TYPE_20("20", "机动车因装载的货物遗洒、飘散导致道路交通事故的"),
    TYPE_21("21", "驶入禁止通行的道路的"),
    TYPE_22("22", "进入环行路口的未让已在路口内的机动车先行的"),
    TYPE_99("99", "其他")
    ;


    private AccidentState(String key, String value) {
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
     * Returns a new array on each call. Its order matches values(), so index i corresponds to
     * values()[i].
     */
    public static String[] getMsgArray() {
        AccidentState[] array = AccidentState.values();
        List<String> result = new ArrayList<String>();
        for (int i = 0; i < array.length; i++) {
            result.add(array[i].message);
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * The comparison is over the full text, so the message must arrive unchanged, including its
     * punctuation. A null, trimmed or otherwise altered string matches nothing and the method
     * returns "".
     */
    public static String getCodeByMsg(String msg) {
        AccidentState[] array = AccidentState.values();
        for (int i = 0; i < array.length; i++) {
            if (TextUtils.equals(array[i].message, msg)) {
                return array[i].code;
            }
        }
        return "";
    }
}
