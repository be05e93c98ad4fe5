/*
 * Extends the code entry with two lists of type T, qdlx and clsx, so one object carries its own
 * code fields plus nested entries.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;

import java.io.Serializable;
import java.util.ArrayList;

public class NsyyMainBusResult<T extends INsyyMainBusBaseResult> extends
		NsyyMainBusBaseResult implements INsyyMainBusResult, Serializable {
	private static final long serialVersionUID = 4859194860061628981L;

	/**
	 * Both lists stay null until set; the setters keep the caller's list itself, so later changes
	 * to that list show through.
	 */
	private ArrayList<T> qdlx;
	private ArrayList<T> clsx;

	public NsyyMainBusResult() {

	}

	@Override
	public ArrayList<T> getQdlx() {
		return qdlx;
	}

	public void setQdlx(ArrayList<T> qdlx) {
		this.qdlx = qdlx;
	}

	@Override
	public ArrayList<T> getClsx() {
		return clsx;
	}

	public void setClsx(ArrayList<T> clsx) {
		this.clsx = clsx;
	}

}
