/*
 * Plain option record with public name, code, enabled and checked fields.
 */
package com.zenmetec.app.ui.entity;

public class SelectableItem
{
	public String name;
	public String code;
	/** true为可用 */
	public boolean enabled;
	/** true为选中 */
	public boolean checked;

}
