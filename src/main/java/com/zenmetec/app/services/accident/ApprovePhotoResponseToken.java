/*
 * Gson token capturing ResponseObject<ApprovePhotoResult>, so the payload type is known when a
 * response is parsed at runtime.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.ApprovePhotoResult;

class ApprovePhotoResponseToken
		extends TypeToken<ResponseObject<ApprovePhotoResult>> {
}
