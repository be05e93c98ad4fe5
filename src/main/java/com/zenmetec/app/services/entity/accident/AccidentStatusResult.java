/*
 * Serializable holder of the five public string fields shown in its JSON comment, with no
 * accessors, so each field is null until assigned.
 */
package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;

/**
 * json:
	{  <br/>
	   jbbh:'',<br/>
	   sgfssj:'',<br/>
	   lcbz:'',<br/>
	   flag:'',<br/>
	   info:''<br/>
	}<br/>
 */
public class AccidentStatusResult implements Serializable{

	private static final long serialVersionUID = 3929181313691856800L;
	public String jbbh;
	public String sgfssj;
	public String lcbz;
	public String flag;
	public String info;
	
}
