package com.zenmetec.app.serverservices.entity;

/**
 * IBusinessNotesParam.<br>
 * 获取通知请求参数 <br>
 * 
 */
public interface IBusinessNotesParam {

	/**
	 * 发证机构,必选
	 */
	String getFzjg();

	/**
	 * 通知类型(分割) 1:车辆报废 2:业务长期滞留 3:车辆转入 4:新版证件证件到期提醒5:密码重置6:免检车到期提醒7:校车到期提醒8用户密码修改DEF其他待办
	 */
	String getTzlx();
}
