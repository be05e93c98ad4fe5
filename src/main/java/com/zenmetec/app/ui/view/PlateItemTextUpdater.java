/*
 * A runnable that shows the item at the view's position in its indexView.
 */
package com.zenmetec.app.ui.view;

class PlateItemTextUpdater implements Runnable {

	final VehPlateManuallyItemView view;
	
	private final String[] items;
	
	PlateItemTextUpdater(VehPlateManuallyItemView view, String[] items) {
		this.view = view;
		this.items = items;
	}
	
	@Override
	public void run() {
		// position is read when this runs, not when the runnable is built, and it must index
		// items.
		view.indexView.setText(this.items[this.view.position]);
	}
}
