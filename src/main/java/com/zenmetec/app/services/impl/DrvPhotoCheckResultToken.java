/*
 * Gson TypeToken subclass that captures the doubly nested
 * ResponseObject<DrvPhotoCheckResutl<DrvPhotoCheckResultFlows>>, so Gson sees the inner type
 * argument too.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.DrvPhotoCheckResultFlows;
import com.zenmetec.app.services.entity.license.DrvPhotoCheckResutl;

class DrvPhotoCheckResultToken extends TypeToken<ResponseObject<DrvPhotoCheckResutl<DrvPhotoCheckResultFlows>>> {
}
