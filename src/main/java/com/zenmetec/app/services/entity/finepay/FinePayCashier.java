package com.zenmetec.app.services.entity.finepay;

import java.io.Serializable;
import java.util.List;

/**
 * @说明: 罚款缴纳-收银口数据实体
 */

public class FinePayCashier implements Serializable {

	private static final long serialVersionUID = 8320810673527378512L;
	
	/**
	 * Null until setCashiers is called. The getter returns the stored list itself, so edits made
	 * through it change this object.
	 */
	private List<CashierInfo> cashiers;

	public List<CashierInfo> getCashiers() {
		return cashiers;
	}

	public void setCashiers(List<CashierInfo> cashiers) {
		this.cashiers = cashiers;
	}

	/**
	 * @说明：收银口数据
	 */
	public class CashierInfo implements Serializable{
		
		/**
		 * CashierInfo is a non-static inner class. Each instance is bound to an enclosing
		 * FinePayCashier, and Java serialization writes that outer object too.
		 */
		private static final long serialVersionUID = 7435151105933496852L;
		
		private String qddm;  //  "qddm":"车管大厅","qdmc":"普通"
		private String qdmc;
		
		private boolean isSelected = false; // 选中标志(手机屏显数据选中状态)

		/**
		 * 取得收银点代码
		 *
		 * @return 收银点代码
		 */
		public String getQddm() {
			return qddm;
		}

		/**
		 * 设置收银点代码
		 *
		 * @param qddm 收银点代码
		 */
		public void setQddm(String qddm) {
			this.qddm = qddm;
		}

		/**
		 * 取得收银点名称
		 *
		 * @return 收银点名称
		 */
		public String getQdmc() {
			return qdmc;
		}

		/**
		 * 设置收银点名称
		 *
		 * @param qdmc 收银点名称
		 */
		public void setQdmc(String qdmc) {
			this.qdmc = qdmc;
		}

		/**
		 * 取得选中标志
		 *
		 * @return 选中标志
		 */
		public boolean isSelected() {
			return isSelected;
		}

		/**
		 * 设置选中标志
		 *
		 * @param isSelected 选中标志
		 */
		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}
		
	}

}
