/*
 * Serializable state for an exam-appointment flow: function id, index check result, chosen
 * subject, exam detail and mode, site info, city, area, site and session selections, and the queue
 * number list. checkYxyy decides priority booking from the index result's subject list, while
 * isYxyy decides it from gnid alone.
 */
package com.zenmetec.app.ui.entity.appoint;

import com.zenmetec.app.services.entity.DrvExamSiteBean;
import com.zenmetec.app.services.entity.YYAreaBean;
import com.zenmetec.app.services.entity.YYCheckCityBean;
import com.zenmetec.app.services.entity.ksyy.DrvExamDetailInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckKskm;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyCityResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyExamModeInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyGetSortNumResult;
import com.zenmetec.app.services.entity.ksyy.DrvYyKsddInfo;
import com.zenmetec.app.services.entity.ksyy.DrvYyTableKscc;
import com.zenmetec.app.services.entity.ksyy.DrvYykskms;

import java.util.List;
import java.io.Serializable;

import org.apache.http.util.TextUtils;

/**
 * 描述：预约使用
 * 
 */

public class AppointmentEntity implements Serializable {

	private static final long serialVersionUID = -1465890511534324263L;

	/**
	 * 功能ID
	 */
	public String gnid;
	/**
	 * 预约查询Index索引
	 */
	public DrvYyCheckResult checkIndexResult;
	/**
	 * 考试科目
	 */
	public DrvYykskms yykskm;

	/**
	 * 考试详情信息
	 */
	public DrvExamDetailInfo examdetailInfo;

	/**
	 * 考试模式
	 */
	public DrvYyExamModeInfo examModeInfo;

	/**
	 * 当前科目的考试地点信息（examModeInfo 的第一个 ksddinfos）
	 */
	public DrvYyKsddInfo ksddInfo;

	/**
	 * 科目检查结果（是否可优先预约）
	 */
	public DrvYyCheckKskm checkKskm;

	/**
	 * 预约城市结果
	 */
	public DrvYyCityResult yyCityResult;

	/**
	 * 当前选中的城市
	 */
	public YYCheckCityBean selectedCity;
	/**
	 * 当前选中的YYAreaBean
	 */
	public YYAreaBean selectedAreaBean;

	/**
	 * 当前匹配 的Sites DrvExamSiteBean
	 */
	public DrvExamSiteBean selectedSiteBean;
	/**
	 * 当前选中的考场列表
	 */
	public List<DrvYyTableKscc> selectedKsccList;

	public String ksfs;

	public boolean isZzxz;
	public boolean isYdyk;
	public String fzjg;

	/**
	 * 排号数组 LIST< DrvYyGetSortNumResult>
	 */
	public List<DrvYyGetSortNumResult> sortNumList;
	
	
	/**
	 * Scans canPriorityKskms for an entry equal to the subject's getDmz value; a subject "2"
	 * against the list ["2","3"] returns true. A null result, subject or list, or an empty code,
	 * returns false, and any exception during the lookup, such as getBasicData returning null, is
	 * caught and also gives false.
	 */
	public  boolean checkYxyy() {
		try {
			if (checkIndexResult != null && yykskm != null && checkIndexResult.getBasicData().canPriorityKskms != null) {
			    String kskm = yykskm.getDmz();
		        for (String keskm: checkIndexResult.getBasicData().canPriorityKskms) {
		        	if(!TextUtils.isEmpty(kskm) && kskm.equals(keskm)){
		        		return true;
		        	}
		        }
			} 
		} catch (Exception e) {
				return false;
		}
		return false;
	}
	
	
	/**
	 * True only for gnid "2031" or "2041"; a null gnid gives false because equals is called on the
	 * literals.
	 */
	public boolean isYxyy(){
		return "2031".equals(gnid)||"2041".equals(gnid);
	}

}
