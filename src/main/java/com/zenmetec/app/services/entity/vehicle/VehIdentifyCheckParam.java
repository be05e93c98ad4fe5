package com.zenmetec.app.services.entity.vehicle;

public class VehIdentifyCheckParam {
	public String clsbdh; // 必要参数【车辆识别号码】
	public String glbm; // 必要参数【管理部门】
	public String xzqh; // 必要参数【辖区】
	public String yzm; // 必要参数【验证码】
	
	public String hpzl; // --号牌种类
	public String mfsfzmhm;//--免费车收件人证件号码
	public String dzyx; //--电子邮箱
	public String mfsfzmmc; //--免费车收件人证件名称
	public String zsbh; //--中标号
	public String fphm; //--发票号码
	public String djzsbh; //--登记证书编号
	public String lxdh;// --联系电话
	public String clpp; // --车辆品牌
	public String clzl; //--车辆种类
	public String clxh; //--车型
	public String mfxm; //--免费车收件人姓名
	public String fpdm; //--发票代码
	public String zsxxdz; //--证照邮寄地址
	public String zzxxdz; //--证照邮寄地址相对
	public String yzbm; //--邮政编码
	
	
	/**
	 * Only clsbdh is set here; glbm, xzqh, yzm and all optional fields stay null until assigned
	 * directly.
	 */
	public VehIdentifyCheckParam(String clsbdh) {
		this.clsbdh = clsbdh;
	}
	/**
	 * @param clsbdh   必要参数【车辆识别号码】
	 * @param glbm     必要参数【管理部门】
	 * @param xzqh     必要参数【辖区】
	 * @param yzm      必要参数【验证码】
	 */
	public VehIdentifyCheckParam(String glbm, String xzqh, String clsbdh, String yzm) {
		// Arguments come in the order glbm, xzqh, clsbdh, yzm. That differs from the order listed
		// above and from VehXHCheckClsdbhParam, and a swap still compiles.
		this.glbm = glbm;
		this.xzqh = xzqh;
		this.clsbdh = clsbdh;
		this.yzm = yzm;
	}
	
}
