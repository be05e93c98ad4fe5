package com.zenmetec.app.serverservices.entity.user.feedback;

import java.io.Serializable;

/**
 * 我的反馈意见查询 返回 发证机关
 */
public interface IFeedbackFzjgEntity extends Serializable {

    /**
     * 获取字段子ID
     * @return
     */
    String getXtlb();

    /**
     * 获取字典ID
     * @return
     */
    String getDmlb();

    /**
     * 获取字典关键字
     * @return
     */
    String getDmz();

    /**
     * 获取字典名称（交管局名称）
     * @return
     */
    String getDmsm1();

    /**
     * 获取（短信接收号码）
     * @return
     */
    String getDmsm2();

    /**
     * 获取（是否支持短信接收）
     * @return
     */
    String getDmsm3();

    /**
     * 获取（非本人业务代理状态）
     * @return
     */
    String getDmsm4();

    /**
     * 获取（对外显示字）
     * @return
     */
    String getDmsx();

    /**
     * 增加（对外显示字）
     * @return
     */
    String getDmsxStr();

    /**
     * 获取（所属大厅）
     * @return
     */
    String getYwdx();

    /**
     * 获取（有效标记）
     * @return
     */
    String getZt();

    /**
     * 增加（有效标记）
     * @return
     */
    String getZtStr();

    /**
     * 获取（顺序号）
     * @return
     */
    String getSxh();

    /**
     * 获取参数标记
     * @return
     */
    String getCsbj();

    /**
     * 增加是否选中标识
     * @return
     */
    boolean isSelected();


    /**
     * Setters below match the getters above field for field, all taking String. dmsxStr and ztStr
     * have their own setters, so they can be set apart from dmsx and zt; nothing in this interface
     * keeps each pair consistent.
     */
    void setXtlb(String xtlb);

    void setDmlb(String dmlb);

    void setDmz(String dmz);

    void setDmsm1(String dmsm1);

    void setDmsm2(String dmsm2);

    void setDmsm3(String dmsm3);

    void setDmsm4(String dmsm4);

    void setDmsx(String dmsx);

    void setDmsxStr(String dmsxStr);

    void setYwdx(String ywdx);

    void setZt(String zt);

    void setZtStr(String ztStr);

    void setSxh(String sxh);

    void setCsbj(String csbj);

    /**
     * 设置是否选中标识
     * @param selected
     */
    void setSelected(boolean selected);
}
