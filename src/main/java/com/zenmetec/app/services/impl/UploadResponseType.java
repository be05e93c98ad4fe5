/*
 * Gson type token for ResponseObject of String that also keeps the DrvPhotoUploadService handed to
 * its constructor.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class UploadResponseType extends TypeToken<ResponseObject<String>> {
	final DrvPhotoUploadService uploadService;

	UploadResponseType(DrvPhotoUploadService uploadService) {
		super();
		this.uploadService = uploadService;
	}
}
