package com.zenmetec.app.services.entity.accident;

import com.zenmetec.app.services.entity.accident.ApprovePhotoResult.PhotoItemStatus;

import java.io.Serializable;
import java.util.List;

/**事故详细信息**/
public class AccidentDetailInfoResult implements Serializable{

	/**
	 * Keep this serialVersionUID when adding fields, so earlier serialized copies still
	 * deserialize; changing a field's type breaks them.
	 */
	private static final long serialVersionUID = -104098852385435912L;
	private String jbbh; //基本编号
	private String sgdd; //事故地点
	private String sgfssj;//事故发生时间
	/**
	 * xczp and rdszp reuse ApprovePhotoResult.PhotoItemStatus, so any change to that nested class
	 * changes this class's serialized form too.
	 */
	private List<PhotoItemStatus> xczp;//现场照片
	private String ywm;//验伪码
	private String dzzb;//电子坐标
 	private List<PhotoItemStatus> rdszp;//认定书照片
	/**
	 * @return jbbh
	 */
	public String getJbbh() {
		return jbbh;
	}
	/**
	 * @param jbbh 要设置的 jbbh
	 */
	public void setJbbh(String jbbh) {
		this.jbbh = jbbh;
	}
	/**
	 * @return sgdd
	 */
	public String getSgdd() {
		return sgdd;
	}
	/**
	 * @param sgdd 要设置的 sgdd
	 */
	public void setSgdd(String sgdd) {
		this.sgdd = sgdd;
	}
	/**
	 * @return sgfssj
	 */
	public String getSgfssj() {
		return sgfssj;
	}
	/**
	 * @param sgfssj 要设置的 sgfssj
	 */
	public void setSgfssj(String sgfssj) {
		this.sgfssj = sgfssj;
	}
	/**
	 * @return xczp
	 */
	public List<PhotoItemStatus> getXczp() {
		return xczp;
	}
	/**
	 * @param xczp 要设置的 xczp
	 */
	public void setXczp(List<PhotoItemStatus> xczp) {
		this.xczp = xczp;
	}
	/**
	 * @return ywm
	 */
	public String getYwm() {
		return ywm;
	}
	/**
	 * @param ywm 要设置的 ywm
	 */
	public void setYwm(String ywm) {
		this.ywm = ywm;
	}
	/**
	 * @return dzzb
	 */
	public String getDzzb() {
		return dzzb;
	}
	/**
	 * @param dzzb 要设置的 dzzb
	 */
	public void setDzzb(String dzzb) {
		this.dzzb = dzzb;
	}
	/**
	 * @return rdszp
	 */
	public List<PhotoItemStatus> getRdszp() {
		return rdszp;
	}
	/**
	 * @param rdszp 要设置的 rdszp
	 */
	public void setRdszp(List<PhotoItemStatus> rdszp) {
		this.rdszp = rdszp;
	}
	
	
}
