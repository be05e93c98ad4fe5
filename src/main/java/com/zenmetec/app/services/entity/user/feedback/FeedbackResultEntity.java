/*
 * Holds one feedback record as handed back to a caller: what was submitted and when, the reply and
 * when it came, a status, a source, a function category and an image reference. Every value is a
 * plain string passed straight through the interface getters and setters, with no conversion.
 */
package com.zenmetec.app.services.entity.user.feedback;

import com.zenmetec.app.serverservices.entity.user.feedback.IFeedbackResultEntity;

import java.io.Serializable;

/**
 * 获取反馈结果类 
 */
public class FeedbackResultEntity implements IFeedbackResultEntity, Serializable {

    /**
     * Every field starts as null and no setter checks its argument, so callers must handle null
     * for values never filled in.
     */
    private String xh;//记录
    
    private String fknr;//反馈内容
    
    /**
     * Times are stored exactly as set; nothing here parses them, enforces a format or checks that
     * hfsj follows fksj.
     */
    private String fksj;//提交时间
    
    private String hfsj;//回复时间
    
    private String zt;//状态
    
    private String ly;//来源
    
    private String hfnr;//反馈结果
    
    private String gnfl;//功能分类
    
    private String wttp1;//问题图片
    
	@Override
	public String getXh() {
		return xh;
	}
	@Override
	public void setXh(String xh) {
		this.xh = xh;
	}
	@Override
	public String getFknr() {
		return fknr;
	}
	@Override
	public void setFknr(String fknr) {
		this.fknr = fknr;
	}
	@Override
	public String getFksj() {
		return fksj;
	}
	@Override
	public void setFksj(String fksj) {
		this.fksj = fksj;
	}
	@Override
	public String getHfsj() {
		return hfsj;
	}
	@Override
	public void setHfsj(String hfsj) {
		this.hfsj = hfsj;
	}
	@Override
	public String getZt() {
		return zt;
	}
	@Override
	public void setZt(String zt) {
		this.zt = zt;
	}
	@Override
	public String getLy() {
		return ly;
	}
	@Override
	public void setLy(String ly) {
		this.ly = ly;
	}
	@Override
	public String getHfnr() {
		return hfnr;
	}
	@Override
	public void setHfnr(String hfnr) {
		this.hfnr = hfnr;
	}
	@Override
	public String getGnfl() {
		return gnfl;
	}
	@Override
	public void setGnfl(String gnfl) {
		this.gnfl = gnfl;
	}
	@Override
	public String getWttp1() {
		return wttp1;
	}
	@Override
	public void setWttp1(String wttp1) {
		this.wttp1 = wttp1;
	}
    
    
}
