/*
 * Maps one reservation record to the ORMLite table tb_nsyy_resvinfo, keeping every business value
 * as a string column read through INsyyListResvInfoResult. ORMLite builds rows by calling the
 * no-argument constructor and filling the annotated fields directly, while app code fills them
 * through the single-argument setters. One extra Date field exists in memory only and is never
 * written to the table.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;

import java.util.Date;

@DatabaseTable(tableName = "tb_nsyy_resvinfo")
public class NsyyListResvInfoResult implements INsyyListResvInfoResult {

	
	/**
	 * The database assigns this key on insert; no getter or setter exposes it, so only ORMLite
	 * reads and writes it.
	 */
	@DatabaseField(generatedId = true)
    private long id;
    
    /**
     * Columns take their names from the field names because no columnName is given, so renaming
     * any annotated field changes its column name and stops it matching tables already created.
     */
    @DatabaseField
    private  String MDZT;          // 目的状态
    @DatabaseField
    private  String MDDM;          // 目的代码
    @DatabaseField
    private  String XH;            // 车辆序列号
    @DatabaseField
    private  String HPZL;          // 号牌种类
    @DatabaseField
    private  String HPHM;          // 号牌号码
    @DatabaseField
    private  String YYM;           // 预约码
    @DatabaseField
    private  String FZJG;          // 分支机构
    @DatabaseField
    private  String JCZMC;         // 检测站名称
    @DatabaseField
    private  String JCZBH;         // 检测站编号
    @DatabaseField
    private  String RCLXR;         // 联系人姓名
    @DatabaseField
    private  String RCLXRLXDH;     // 联系电话
    @DatabaseField
    private  String DWDZ;          // 地理位置
    /**
     * Stored as one string column; the code does not split or parse it into coordinates.
     */
    @DatabaseField
    private  String GPS;           // GPS
    @DatabaseField
    private  String YHDH;          // 用户电话
    @DatabaseField
    private  String YYRQ;          // 预约日期
    @DatabaseField
    private  String YYSDSM;        // 预约时段说明
    @DatabaseField
    private  String ZT;            // 状态
    @DatabaseField
    private  String GXSJ;          // 更新时间
    /**
     * Has no DatabaseField annotation, so it is not persisted: objects loaded from the table
     * return null from getGXSJ1 until setGXSJ1 is called, while GXSJ holds the stored text form.
     */
    private Date GXSJ1;         // 更新时间
    @DatabaseField
    private  String JYBJ;          // 检验标记
    @DatabaseField
    private  String SJJYJGBH;      // 实际检验检测站编号
    @DatabaseField
    private  String SJJYSJ;        // 实际检验时间
    @DatabaseField
    private  String YYLX;          // 预约类型
    
    @DatabaseField
    private  String YHLX;
    
	/**
	 * ORMLite needs this constructor to instantiate the class reflectively when mapping query
	 * results; removing it breaks loading rows.
	 */
	public NsyyListResvInfoResult() {
	
	}

	@Override
	public String getDWDZ() {
		return DWDZ;
	}

	@Override
	public String getFZJG() {
		return FZJG;
	}

	@Override
	public String getGXSJ() {
		return GXSJ;
	}

	@Override
	public String getHPHM() {
		return HPHM;
	}

	@Override
	public String getHPZL() {
		return HPZL;
	}

	@Override
	public String getJCZBH() {
		return JCZBH;
	}

	@Override
	public String getJCZMC() {
		return JCZMC;
	}

	@Override
	public String getJYBJ() {
		return JYBJ;
	}

	@Override
	public String getMDDM() {
		return MDDM;
	}

	@Override
	public String getMDZT() {
		return MDZT;
	}

	@Override
	public String getRCLXR() {
		return RCLXR;
	}

	@Override
	public String getRCLXRLXDH() {
		return RCLXRLXDH;
	}

	@Override
	public String getSJJYJGBH() {
		return SJJYJGBH;
	}

	@Override
	public String getSJJYSJ() {
		return SJJYSJ;
	}

	@Override
	public String getXH() {
		return XH;
	}

	@Override
	public String getYHDH() {
		return YHDH;
	}

	@Override
	public String getYHLX() {
		return YHLX;
	}

	@Override
	public String getYYLX() {
		return YYLX;
	}

	@Override
	public String getYYM() {
		return YYM;
	}

	@Override
	public String getYYRQ() {
		return YYRQ;
	}

	@Override
	public String getYYSDSM() {
		return YYSDSM;
	}

	@Override
	public String getZT() {
		return ZT;
	}

	/**
	 * Each setter takes its value as s and assigns the field directly, with no trimming, null
	 * check or format validation.
	 */
	public void setDWDZ(String s) {
		DWDZ=s;

	}

	public void setFZJG(String s) {
		FZJG=s;

	}

	public void setGXSJ(String s) {
		GXSJ=s;

	}

	public void setHPHM(String s) {
		HPHM=s;

	}

	public void setHPZL(String s) {
		HPZL=s;

	}

	public void setJCZBH(String s) {
		JCZBH=s;

	}

	public void setJCZMC(String s) {
		JCZMC=s;

	}

	public void setJYBJ(String s) {
		JYBJ=s;

	}

	public void setMDDM(String s) {
		MDDM=s;

	}

	public void setMDZT(String s) {
		MDZT=s;

	}

	public void setRCLXR(String s) {
		RCLXR=s;

	}

	public void setRCLXRLXDH(String s) {
		RCLXRLXDH=s;

	}

	public void setSJJYJGBH(String s) {
		SJJYJGBH=s;

	}

	public void setSJJYSJ(String s) {
		SJJYSJ=s;

	}

	public void setXH(String s) {
		XH=s;

	}

	public void setYHDH(String s) {
		YHDH=s;

	}

	public void setYHLX(String s) {
		YHLX=s;

	}

	public void setYYLX(String s) {
		YYLX=s;

	}

	public void setYYM(String s) {
		YYM=s;

	}

	public void setYYRQ(String s) {
		YYRQ=s;

	}

	public void setYYSDSM(String s) {
		YYSDSM=s;

	}

	public void setZT(String s) {
		ZT=s;

	}

	/**
	 * Separate from getGXSJ: the two are not kept in sync, so setting one leaves the other
	 * unchanged.
	 */
	@Override
	public Date getGXSJ1() {
		return GXSJ1;
	}

	public void setGXSJ1(Date gXSJ) {
		GXSJ1 = gXSJ;
	}

	@Override
	public String getGPS() {
		return GPS;
	}
	public void setGPS(String s) {
		GPS=s;
	}
	
}
