/*
 * Gson type token capturing ResponseObject<UAGetCurProvinceResult>, so the generic argument
 * survives erasure for deserialization.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.UAGetCurProvinceResult;

class CurProvinceResponseType extends TypeToken<ResponseObject<UAGetCurProvinceResult>>{

}
