/*
 * A callback that gets an int id and an untyped tag for a click.
 */
package com.zenmetec.app.ui.view;

public interface ClickCallback {
	public void onClick(int id, Object tag);
}
