/*
 * One trace entry made of three strings: accept address, accept time and remark.
 */
package com.zenmetec.app.serverservices.entity;

/**
 * IGetProcessTracesBean.<br>
 * 监测信息 <br>
 * 
 */
public interface IGetProcessTracesBean {

	String getAcceptAddress();

	String getAcceptTime();

	String getRemark();
}
