/*
 * Gson type token that captures ResponseObject of SurveilWcbjkResult, keeping the concrete entity
 * at runtime.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

class SurveilWcbjkResultToken extends TypeToken<ResponseObject<SurveilWcbjkResult>> {

}
