/*
 * Keeps two lists, rylx and cllx, the latter holding entries with their own nested lists, in the
 * ORMLite table tb_nsyy_main_tmp as a single row.
 */
package com.zenmetec.app.services.entity.vehicle;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusTopResult;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "tb_nsyy_main_tmp")
public class NsyyMainBusTopResult<T extends INsyyMainBusBaseResult, E extends INsyyMainBusResult>
		implements INsyyMainBusTopResult, Serializable {
	private static final long serialVersionUID = -2084509898305558014L;

	/**
	 * Starts at 1 and has no setter, so every instance maps to the same primary key, and saving
	 * another one replaces or collides with that single row.
	 */
	@DatabaseField(id = true)
	private long id = 1;

	/**
	 * Stored as serialized bytes, so every element must be serializable when saved.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<T> rylx;
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArrayList<E> cllx;

	public NsyyMainBusTopResult() {

	}

	@Override
	public ArrayList<T> getRylx() {
		return rylx;
	}

	public void setRylx(ArrayList<T> rylx) {
		this.rylx = rylx;
	}

	@Override
	public ArrayList<E> getCllx() {
		return cllx;
	}

	public void setCllx(ArrayList<E> cllx) {
		this.cllx = cllx;
	}

}
