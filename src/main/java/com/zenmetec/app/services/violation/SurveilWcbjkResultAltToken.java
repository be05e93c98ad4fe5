/*
 * Gson type token that captures ResponseObject of SurveilWcbjkResult, the same type as
 * SurveilWcbjkResultToken.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

class SurveilWcbjkResultAltToken extends TypeToken<ResponseObject<SurveilWcbjkResult>> {

}
