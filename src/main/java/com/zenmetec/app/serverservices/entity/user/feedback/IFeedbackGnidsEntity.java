package com.zenmetec.app.serverservices.entity.user.feedback;

import java.io.Serializable;

/**
 * 反馈意见查询功能
 */
public interface IFeedbackGnidsEntity extends Serializable {

    /**
     * 获取关键字
     * */
    String getKey();

    /**
     * 获取功能名称
     * */
    String getValue();

    /**
     * 增加是否被选中标识
     */
    boolean isSelected();


    /**
     * 设置关键字
     * @param key
     */
    void setKey(String key);

    /**
     * 设置功能名称
     * @param value
     */
    void setValue(String value);

    /**
     * 设置是否选中标识
     * @param selected
     */
    void setSelected(boolean selected);
}
