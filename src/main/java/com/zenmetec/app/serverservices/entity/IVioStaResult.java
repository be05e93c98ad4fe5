/*
 * Generic result exposing int totals, hphm, a HashMap keyed by String and an ArrayList of T, with
 * the concrete collection classes fixed in the signatures.
 */
package com.zenmetec.app.serverservices.entity;

import java.util.ArrayList;
import java.util.HashMap;

public interface IVioStaResult<T,D>{
	int getFkje();
	String getHphm();
	int getViocount();
	HashMap<String,D> getViostaitc();
	ArrayList<T> getWffl();
}
