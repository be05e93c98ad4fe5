package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 应用首页信息查询
 */
public interface IAppIndexResult<D extends IAppIndexDrvs,V extends IAppIndexVehs,VI extends IAppIndexVios> extends Serializable{
	/** 驾驶人信息 */
	D getDrvs();
	/** 车辆信息 */
	List<V> getVehs();
	/** 违章信息 */
	VI getVios();
	
}
