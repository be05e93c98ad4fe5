/*
 * Read-only result that extends IPlaceSiteListResult and adds fifteen string getters. Code holding
 * only the parent type sees just the inherited members and must use this type to reach the added
 * ones.
 */
package com.zenmetec.app.serverservices.entity.map;

import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;

public interface IMapPlaceSiteResult extends IPlaceSiteListResult {

	String getXzqh();

	String getSfdm();

	String getCsbh();

	String getCity();

	String getWdlx();

	String getScbj();

	String getQybj();

	String getJczbh();

	String getYwfw();

	String getKcxh();

	String getKcxzqh();

	String getYwlx();

	String getGxsj();

	String getYwxzqh();

	String getJlzt();

}
