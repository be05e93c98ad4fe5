package com.zenmetec.app.services.entity;

import com.zenmetec.app.serverservices.entity.IAppIndexVios;

import java.io.Serializable;

/** 
 * app首页信息-违法罚单
 * 
 */
public class AppIndexVios implements IAppIndexVios, Serializable
{
	/**UID*/
	private static final long serialVersionUID = -1313642510004047382L;
	
	/** 累计已处理，已缴罚单数*/
    private int vioCount;

    /**
     * This field has no description. It is a primitive int, so an absent value reads as 0.
     */
    private int surveilScore;

    /** 违法监控数量*/
    private int surveilCount;

    /**
     * 获取 累计已处理，已缴罚单数
     * @return vioCount 累计已处理，已缴罚单数
     */
    @Override
    public int getVioCount()
    {
        // Primitive int: an unset count reads as 0, the same as a real zero.
        return vioCount;
    }

    /**
     * 设置 累计已处理，已缴罚单数
     * @param vioCount 累计已处理，已缴罚单数
     */
    public void setVioCount(int vioCount)
    {
        this.vioCount = vioCount;
    }

    /**
     * This getter has no description; it returns the stored int, which is 0 when it was never set.
     */
    @Override
    public int getSurveilScore()
    {
        return surveilScore;
    }

    public void setSurveilScore(int surveilScore)
    {
        this.surveilScore = surveilScore;
    }

    /**
     * 获取 违法监控数量
     * @return surveilCount 违法监控数量
     */
    @Override
    public int getSurveilCount()
    {
        return surveilCount;
    }

    /**
     * 设置 违法监控数量
     * @param surveilCount 违法监控数量
     */
    public void setSurveilCount(int surveilCount)
    {
        this.surveilCount = surveilCount;
    }

}
