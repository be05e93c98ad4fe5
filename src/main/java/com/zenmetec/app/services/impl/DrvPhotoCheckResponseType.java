/*
 * Gson type token that keeps the full nested type ResponseObject of DrvPhotoCheckResutl of
 * DrvPhotoCheckResultFlows, which erasure would otherwise drop at runtime.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.DrvPhotoCheckResultFlows;
import com.zenmetec.app.services.entity.license.DrvPhotoCheckResutl;

class DrvPhotoCheckResponseType extends TypeToken<ResponseObject<DrvPhotoCheckResutl<DrvPhotoCheckResultFlows>>> {}
