/*
 * Read-write contract for one feedback result record, and it extends Serializable. Every value,
 * including both time values, is held as a String, so this type does no date parsing. Each getter
 * has a matching setter, and the interface fixes no order for calling them.
 */
package com.zenmetec.app.serverservices.entity.user.feedback;

import java.io.Serializable;

public interface IFeedbackResultEntity extends Serializable {

    /**
     * 获取流水号
     * @return
     */
    String getXh();

    /**
     * 获取功能分类
     * @return
     */
    String getGnfl();

    /**
     * 获取反馈内容
     * @return
     */
    String getFknr();

    /**
     * 获取反馈时间
     * @return
     */
    String getFksj();

    /**
     * 获取回复内容
     * @return
     */
    String getHfnr();

    /**
     * 获取回复时间
     * @return
     */
    String getHfsj();

    /**
     * 获取问题图片
     * @return
     */
    String getWttp1();

    /**
     * 获取状态
     * @return
     */
    String getZt();

    /**
     * 获取来源
     * @return
     */
    String getLy();


    /**
     * Each setter takes the same String that its getter returns, and none of them checks or
     * converts the value.
     */
    void setXh(String xh);

    void setGnfl(String gnfl);

    void setFknr(String fknr);

    void setFksj(String fksj);

    void setHfnr(String hfnr);

    void setHfsj(String hfsj);

    void setWttp1(String wttp1);

    void setZt(String zt);

    void setLy(String ly);
}
