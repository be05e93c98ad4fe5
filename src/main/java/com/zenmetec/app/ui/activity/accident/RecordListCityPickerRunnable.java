/*
 * Starts the city lookup for the record list on the UI thread, passing the located areaName,
 * already stripped of 市, to loadCityByCode.
 */
package com.zenmetec.app.ui.activity.accident;

import com.zenmetec.app.ui.utils.CityLevelLoader;

class RecordListCityPickerRunnable implements Runnable {

	final AccidentRecordListLocationCallback callback;
	private final CityLevelLoader loader;

	RecordListCityPickerRunnable(AccidentRecordListLocationCallback callback, CityLevelLoader loader) {
		this.callback = callback;
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.loadCityByCode(callback.activity, callback.activity.areaName);
	}
}
