package com.zenmetec.app.communication;

/**
 * 客户端各种功能对应的接入ID标识信息
 * 
 */
public class FeatureID {
	/*以下信息均是驾驶人违法驾项目信息*/
	/** 驾驶证换证页面请求ID */
	public static final String ID1014 = "1014";
	/** 查询机动车绑定的车辆信息的接入接口 */
	public static final String ID1021 = "1021";
	/** 查询车辆检验状态接口 */
	public static final String ID1022 = "1022";
	/** 查询车辆信息申领机动车信息表 */
	public static final String ID2003 = "2003";
	/** 公告内容查询 */
	public static final String ID1012 = "1012";
	/** 驾驶证审验页面 */
	public static final String ID1011 = "1011";
	/** 个人违法处理基本信息查询（先通过机动车查询） */
	public static final String ID2012 = "2012";
	/** 申请驾驶人信息表 */
	public static final String ID2002 = "2002";
	/** 查询交通违法信息表 */
	public static final String ID2006 = "2006";
	/** 查询交通事故信息表 */
	public static final String ID2011 = "2011";
	/** 提交行驶证扫描件 */
	public static final String ID3001 = "3001";
	/** 查询行驶证上传状态 */
	public static final String ID3002 = "3002";
	/** 查询车辆、驾驶人、违法、处罚信息并归档 */
	public static final String ID1019 = "1019";
	/** 提交实习期考试申请 */
	public static final String ID1017 = "1017";
	/** 同步版本升级 */
	public static final String ID1007 = "1007";
	/** 同步备忘录 */
	public static final String ID1004 = "1004";
	/** 驾驶人车辆信息下载 */
	public static final String ID1005 = "1005";
	/** 同步用户信息接口 */
	public static final String ID1002 = "1002";

	/** 驾驶人GPS上报 */
	public static final String ID2004 = "2004";
	/** 机动车注册登记 */
	public static final String ID2001 = "2001";
	/** 违法车辆在途登记查询 */
	public static final String ID2021 = "2021";
	/** 查询预约状态 */
	public static final String ID2022 = "2022";
	/** 交管机关及办理业务地点查询 */
	public static final String ID2010 = "2010";
	/** 提交实习期考试申请 */
	public static final String ID2013 = "2013";
	/** 满分学习 */
	public static final String ID2016 = "2016";
	/** 期满换证 */
	public static final String ID2015 = "2015";
	/** 违法图片复核数量统计 */
	public static final String ID2031 = "2031";
	/** 违法图片复核查询 */
	public static final String ID2041 = "2041";
	/*以上信息均是驾驶人违法驾项目信息*/
    
	/*以下信息均是新车自助选号项目信息*/
	/** 注册选号接口（注册+选号）*/
	public static final String ID4001 = "4001";	
	/** 查询注册状态 */
	public static final String ID9010 = "9010";
	/** 登陆接口 */
	public static final String ID9012 = "9012";
	/** 找回密码接口*/
	public static final String ID9020 = "9020";
	/** 修改密码接口*/
	public static final String ID9021 = "9021";
	/** 退出登陆接口*/
	public static final String ID9013 = "9013";
	/** 查询当前用户选号信息 */
	public static final String ID9011 = "9011";
	/** 获取新车自助选号条件1 */
	public static final String ID9202 = "9202";
	/** 查询品质常量信息*/
	public static final String ID9041 = "9041";
    /*以上信息均是新车自助选号项目信息*/
}
