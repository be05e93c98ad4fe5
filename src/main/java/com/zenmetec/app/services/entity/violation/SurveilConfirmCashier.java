/*
 * One payment channel at the violation fine cashier, with a display name, an item name and an icon
 * code that all come from the response. Only the selected flag can be set, so the UI can mark the
 * chosen channel.
 */
package com.zenmetec.app.services.entity.violation;

import com.zenmetec.app.serverservices.entity.violation.ISurveilConfirmCashier;

/**
 * 违法缴款收银台：支付渠道
 */
public class SurveilConfirmCashier implements ISurveilConfirmCashier {

	private static final long serialVersionUID = 1L;

	private String sytmc;//收银台名称
	private String xh;//收银台项目名称
	private String icon;//支付方式code
	private boolean selected;//是否选中

	@Override
	public String getSytmc() {
		return sytmc;
	}

	@Override
	public String getXh() {
		return xh;
	}

	@Override
	public String getIcon() {
		return icon;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
