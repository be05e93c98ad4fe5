package com.zenmetec.app.serverservices.entity.user.feedback;

import java.io.Serializable;

/**
 * 我的反馈意见查询 返回 问题分类
 */
public interface IFeedbackProblemsEntity extends Serializable {

    /**
     * 获取关键字
     * */
    String getKey();

    /**
     * 获取问题分类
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
     * 设置问题分类
     * @param value
     */
    void setValue(String value);

    /**
     * 设置是否选中标识
     * @param selected
     */
    void setSelected(boolean selected);
}
