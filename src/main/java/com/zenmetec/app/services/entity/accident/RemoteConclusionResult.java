package com.zenmetec.app.services.entity.accident;

import com.zenmetec.app.services.entity.accident.ApprovePhotoResult.PhotoItemStatus;

import java.io.Serializable;
import java.util.ArrayList;

public class RemoteConclusionResult implements Serializable {
	private static final long serialVersionUID = 1229703460892506603L;
	/**
	* status:, <br/>
	* result:,  说明  <br/>
	* photolist:[{ <br/>
	* 			type:, 普通方式/电子方式 <br/>
	* 			zxbh:, 执照编号 <br/>
	* 			photourl:, <br/>
	* 			tplx: 照片类型 <br/>
	* },...]<br/>
	*/
	public String status;
	public String result;
	/**
	 * Entries reuse ApprovePhotoResult.PhotoItemStatus. The declared ArrayList type is itself
	 * Serializable.
	 */
	public ArrayList<PhotoItemStatus> photolist;
}
