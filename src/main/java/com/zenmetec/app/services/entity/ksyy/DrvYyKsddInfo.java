/*
 * Holds one subject code object with its exam site and exam area lists, all private and reached
 * through accessors.
 */
package com.zenmetec.app.services.entity.ksyy;

import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;

import java.io.Serializable;
import java.util.List;

/**
 * 当前科目计划类
 */

public class DrvYyKsddInfo implements Serializable {

    private static final long serialVersionUID = -3534950034454199030L;
 

    private DrvYykskms sysCodeVo;
    private List<DrvExamSiteBean> ksddlist;
    /**
     * The accessors for this field are named Arealist, so mapping by getter sees the property
     * arealist while mapping by field sees ksqylist.
     */
    private List<YYAreaBean> ksqylist;
    
    public List<DrvExamSiteBean> getKsddlist() {
		return ksddlist;
	}
	public void setKsddlist(List<DrvExamSiteBean> ksddlist) {
		this.ksddlist = ksddlist;
	}
	/**
	 * Returns the ksqylist field; the name difference is only in the accessor.
	 */
	public List<YYAreaBean> getArealist() {
		return ksqylist;
	}
	public void setArealist(List<YYAreaBean> arealist) {
		ksqylist = arealist;
	}
	public DrvYykskms getSysCodeVo() {
		return sysCodeVo;
	}
	public void setSysCodeVo(DrvYykskms sysCodeVo) {
		this.sysCodeVo = sysCodeVo;
	}
}
