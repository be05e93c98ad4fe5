package com.zenmetec.app.services.entity.accident;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 交警远程处理事故-处理批准签名回来的照片url，id等信息
 * */

public class ApprovePhotoResult implements Serializable {
	private static final long serialVersionUID = -1370121293940071738L;
	/**
	 * info carries the error text when the call fails, as the comment below describes.
	 */
	public ArrayList<PhotoItemStatus> result;
	public String status;
	public String info;
	/**
	 * result : <br/>
	 *         json: <br/>
	 *         { <br/>
	 *         result:[{ <br/>
	 *         type:, 普通方式/ 电子方式 <br/>
	 *         zxbh: 执照编号 <br/>
	 *         photourl:, <br/>
	 *         tplx:, 照片类型 <br/>
	 *         },...], <br/>
	 *         status:, <br/>
	 *         info:'' 如果失败该字段为错误信息 <br/>
	 *         } <br/>
	 **/
	public static class PhotoItemStatus implements Serializable {

		/**
		 * PhotoItemStatus is also used by AccidentDetailInfoResult and RemoteConclusionResult, so
		 * field changes affect all three.
		 */
		private static final long serialVersionUID = -675833778065265644L;
		public String type;
		public String zxbh;
		public String photourl;
		public String tplx;

	}
}
