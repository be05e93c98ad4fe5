/*
 * Public-field result holder for a plate check that pairs text fields with a nested
 * XuanHaoThreeBean; the bean stays null until it is assigned.
 */
package com.zenmetec.app.services.entity.vehicle;

public class VehHphmCheckResult {

    public String zssdsc;
    public String syyzcgcs;      //剩余验证次数
    public String xhMinNum;
    public String syyzcs;       //剩余验证次数
    public String randCount;
    public String errorinfo;   //错误信息
    public String tempTime;
    public String validCount;
    public String msg;
    public XuanHaoThreeBean three;
}
