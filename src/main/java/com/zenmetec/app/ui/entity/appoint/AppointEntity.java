/*
 * Serializable record of one exam appointment: business id, date as YYYYMMDD, session as HH24MI,
 * subject, applicant name and phone, site code and name, function id and the off-site branch.
 * Private fields hold the queue position, exam and booking modes, application time, the list of
 * dates and sessions, and results from related query, booking, examination, cancel-check and
 * room-address calls.
 */
package com.zenmetec.app.ui.entity.appoint;

import com.zenmetec.app.manager.entity.exmination.CheckCancelResultEntity;
import com.zenmetec.app.manager.entity.exmination.ExaminationResultEntity;
import com.zenmetec.app.manager.entity.exmination.RoomAddressEntity;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryBean;
import com.zenmetec.app.serverservices.entity.IYyInitQxyyQueryResult;
import com.zenmetec.app.services.entity.YkrqAndksccBean;
import com.zenmetec.app.services.entity.ksyy.DrvYyResult;

import java.io.Serializable;
import java.util.List;

/**
  * 描述：一个预约信息
  */
public class AppointEntity  implements Serializable{
	
	/** serialVersionUID */
	private static final long serialVersionUID = 2705905223891531753L;
	
	/**
	 * 业务ID号
	 */
	public String wwlsh;
	
	/**
	 * 预约日期YYYYMMDD
	 */
	public String times;
	
	/**
	 * 考试场次HH24MI
	 */
	public String kscc ;//考试场次
	
	/**
	 *考试科目
	 */
	public String kskm;
	/**
	 * 用户姓名
	 */
	public String xm;
	/**
	 * 手机号码
	 */
	public String sjhm;
	public String fzjg;
	public String kscd ;//考试场地
	
	public String kscdmc;//考试场地名称;
	
	public String gnid;
	
	/**
	 * 异地申请处管机构
	 */
	public String ydfzjg;

	/**
	 * 自动预约结果中的序号
	 */
	private int sortNumber;
	private String ksfs;//考试方式
	private String yyfs;//预约方式
	private String yysj;//预约（申请）时间
	/**
	 * setYkrqAndksccBeanList stores the caller's list reference as given, so later changes the
	 * caller makes to that list are seen through this field.
	 */
	private List<YkrqAndksccBean> ykrqAndksccBeanList;//考试日期及场次
	private IYyInitQxyyQueryResult<IYyInitQxyyQueryBean> yyInitQxyyQueryResult;
	private DrvYyResult drvYyResult;
	private ExaminationResultEntity examinationResultEntity;
	private CheckCancelResultEntity checkCancelResultEntity;
	private RoomAddressEntity roomAddressEntity;
	private String appyxyy;//是否优先预约

	/**
	 * Each setter stores its argument as is, with no null or format check, and each getter returns
	 * the stored reference directly.
	 */
	public void setXm(String xm) { this.xm = xm; }
	public void setSjhm(String sjhm) { this.sjhm = sjhm; }
	public void setKscd(String kscd) { this.kscd = kscd; }
	public void setSortNumber(int sortNumber) { this.sortNumber = sortNumber; }
	public void setKsfs(String ksfs) { this.ksfs = ksfs; }
	public void setYyfs(String yyfs) { this.yyfs = yyfs; }
	public void setYysj(String yysj) { this.yysj = yysj; }
	public void setYkrqAndksccBeanList(List<YkrqAndksccBean> list) { this.ykrqAndksccBeanList = list; }
	public void setYyInitQxyyQueryResult(IYyInitQxyyQueryResult<IYyInitQxyyQueryBean> result) { this.yyInitQxyyQueryResult = result; }
	public void setDrvYyResult(DrvYyResult drvYyResult) { this.drvYyResult = drvYyResult; }
	public ExaminationResultEntity getExaminationResultEntity() { return examinationResultEntity; }
	public CheckCancelResultEntity getCheckCancelResultEntity() { return checkCancelResultEntity; }
	/**
	 * Replaces any earlier cancel-check result; passing null clears it.
	 */
	public void setCheckCancelResultEntity(CheckCancelResultEntity entity) { this.checkCancelResultEntity = entity; }
	public RoomAddressEntity getRoomAddressEntity() { return roomAddressEntity; }
	public String getAppyxyy() { return appyxyy; }
}
