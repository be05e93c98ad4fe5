/*
 * Represents a payment ticket. It holds the payer's identity fields, the order number, a total
 * amount as text and a QR code string. It also holds a list of ExamFee detail lines, each with its
 * own name, amount and QR code. The total zje is stored on its own and is not computed from the
 * details here.
 */
package com.zenmetec.app.services.entity.examfee;

import java.io.Serializable;
import java.util.List;

public class DrvFeeTicket implements Serializable{
	
	private static final long serialVersionUID = 1289406965741575813L;
	
	/**
	 * 身份证明号码
	 */
	private String sfzmhm;
	/**
	 * 姓名
	 */
	private String xm;
	/**
	 * 缴费单号
	 */
	private String zfddh;
	/**
	 * 总金额
	 */
	private String zje;
	/**
	 * 缴费项
	 */
	private List<ExamFee> details;
	/**
	 * 解析二维码 
	 */
	private String qrcode;
	
	
	public String getSfzmhm() {
		return sfzmhm;
	}
	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getZfddh() {
		return zfddh;
	}
	public void setZfddh(String zfddh) {
		this.zfddh = zfddh;
	}
	public String getZje() {
		return zje;
	}
	public void setZje(String zje) {
		this.zje = zje;
	}
	public List<ExamFee> getDetails() {
		return details;
	}
	public void setDetails(List<ExamFee> details) {
		this.details = details;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	/**
	 * ExamFee is a non-static inner class. Each instance therefore needs an enclosing
	 * DrvFeeTicket, created as ticket.new ExamFee(), and serializing one also serializes that
	 * enclosing ticket.
	 */
	public class ExamFee implements Serializable{
		
		private static final long serialVersionUID = 6927978842316981288L;
		
		/**
		 * 缴费费用
		 */
		private String sfxmmc;
		/**
		 * 金额
		 */
		private String je;
		/**
		 * 二维码
		 */
		private String qrcode;
		
		public String getSfxmmc() {
			return sfxmmc;
		}
		public void setSfxmmc(String sfxmmc) {
			this.sfxmmc = sfxmmc;
		}
		public String getJe() {
			return je;
		}
		public void setJe(String je) {
			this.je = je;
		}
		public String getQrcode() {
			return qrcode;
		}
		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}
		
	}
	
}
