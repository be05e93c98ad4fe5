/*
 * Serializable descriptor of one license photo: label code and display label, tplx, remote URL,
 * local cached File, default picture id, licenseCode and an integer status that starts at 0.
 */
package com.zenmetec.app.ui.entity.accident;

import java.io.File;
import java.io.Serializable;

public class LicensePhotoEntity implements Serializable {
	
	private static final long serialVersionUID = 2122197224516459854L;
	/** 图片标签 编码*/
	public String labelCode;
	/** 图片标签 用于界面显示*/
	public String labelPhoto;
	
	public String tplx;

	/** 图片地址  */
	public String photoUrl;

	/** 图片本地缓存 */ 
	public File file;
	
	/** 默认图片 */
	public int defaultPhotoId;

	public String licenseCode;

	/** 照片状态 */
	public int status = 0;

}
