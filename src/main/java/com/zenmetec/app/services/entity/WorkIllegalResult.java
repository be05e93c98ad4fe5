/*
 * Plain data holder whose public fields are read and written directly rather than through
 * accessors. The LCZT_* constants list seven string codes, "0" to "6", but nothing in this class
 * compares a field against them, so callers do that matching. details and processList hold
 * instances of the two inner classes.
 */
package com.zenmetec.app.services.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 接口说明：办事大厅(交通违法)
 */
public class WorkIllegalResult implements Serializable {
	private static final long serialVersionUID = -3908579205235484554L;
	public String ywlx;
	public String ddzt;
	public static final String LCZT_CANCEL = "0";// 已结案-作废
	public static final String LCZT_WAITPAY = "1";// 待纳款
	public static final String LCZT_PROCESING_ONLINE = "2";// 办理中-网上办理
	public static final String LCZT_PROCESING_OFFLINE = "3";// 办理中-柜台办理
	public static final String LCZT_PROCESSED_ONLINE = "4";// 已结案 - 网上办理
	public static final String LCZT_PROCESSED_OFFLINE = "5";// 已结案 - 柜台办理
	public static final String LCZT_PROCESSING_NOTPAY = "6";// 办理中 - 未纳款
	public String ddh;
	public String fkje;
	public String wfjfs;
	public String znj;
	public List<IllegalFlow> details;
	public List<IllegalProcess> processList;

	/**
	 * The inner classes are non-static, so each instance keeps a hidden reference to an outer
	 * WorkIllegalResult. Creating one needs outer.new IllegalFlow(), and serializing one also
	 * serializes that outer object.
	 */
	public class IllegalFlow implements Serializable { // 违法流程
		private static final long serialVersionUID = -3336825119819280715L;
		public String gxzt;
		public String lsh;
		public String jdsbh;
		public String cjjgmc;
		public String wfsj;
		public String wfjfs; //违规扣分
		public String fkje; //罚款金额
		public String znj; //滞纳金
		public String ddh;
	}
	
	/**
	 * Each entry pairs a clsj text with a msg text, and entries are kept in list order inside
	 * processList.
	 */
	public class IllegalProcess implements Serializable { //违法流程处理
		private static final long serialVersionUID = -8626294161592151291L;
		public String clsj;
		public String msg;
	}
}
