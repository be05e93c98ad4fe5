/*
 * Tracks one scene photo, its PhotoItemStatus, an upload counter starting at 0 and an optional
 * local file.
 */
package com.zenmetec.app.ui.entity.accident;

import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;

import java.io.File;

public class ScenePhotoItem {
	public ApprovePhotoResult.PhotoItemStatus status;

	public int uploadCount = 0;

	public File file = null;
	public ScenePhotoItem(ApprovePhotoResult.PhotoItemStatus status){
		this.status = status;
	}
	/**
	 * 根据照片类型生成键，status为空时返回other
	 * @return
	 */
	public String getTypeKey(){
		// A status whose tplx is 3 gives "acci_3"; a null status gives "other".
		return (status != null) ? ("acci_"+status.tplx):"other";
	}
}
