/*
 * Middle node of a tree whose top is INsyyMainBusTopResult: it extends the base entry and nests
 * two lists of T.
 */
package com.zenmetec.app.serverservices.entity.vehicle;

import java.util.ArrayList;

public interface INsyyMainBusResult<T extends INsyyMainBusBaseResult> extends INsyyMainBusBaseResult {

	/**
	 * 获取嵌套的clsx列表
	 * @return
	 */
	public ArrayList<T> getClsx();
	
	/**
	 * 获取嵌套的qdlx列表
	 * @return
	 */
	public ArrayList<T> getQdlx();
}
