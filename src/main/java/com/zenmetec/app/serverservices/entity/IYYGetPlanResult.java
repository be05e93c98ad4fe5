package com.zenmetec.app.serverservices.entity;

/**
 * Flat String form of a plan; counts such as getYyrs and getKkrs are text, so compare them only
 * after parsing.
 */
public interface IYYGetPlanResult {
	/**
     * @return 序号
     */
    public String getXh();
    /**
     * @return 开考车型
     */
    public String getKkcx();
    
    /**
     * @return 考试科目
     */
    public String getKskm();
    
    /**
     * @return 状态
     */
    public String getZt();
    
    /**
     * @return 考试场次
     */
    public String getKscc();
    
    /**
     * @return 发证机关
     */
    public String getFzjg();
    
    /**
     * @return 考试场次名称
     */
    public String getKsccStr();
    
    /**
     * @return 考试日期
     */
    public String getKsrq();
    
    /**
     * @return 考试地点名称
     */
    public String getKcmc();
    
    /**
     * @return 考试地点代码
     */
    public String getKcdddh();
    
    /**
     * @return 网点代码
     */
    public String getWddm();
    
    /**
     * @return 已约人数
     */
    public String getYyrs();
    
    /**
     * @return 开考人数
     */
    public String getKkrs();
    
    /**
     * @return 行政区号
     */
    public String getXzqh();
    
    /**
     * @return 状态名称
     */
    public String getZtStr();
    
    
    /**
     * @return 状态名称2
     */
    public String getZtStr2();
    
    /**
     * getMdzt and getKczt have no description; both are plain Strings.
     */
    public String getMdzt();
    
    public String getKczt();
    
    /**
     * Unlike IYYExamsitesBean, which returns a list of IYYKsccBean, getKsccstates here is a single
     * String.
     */
    public String getKsccstates();
    

}
