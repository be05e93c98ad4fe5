/*
 * Gson type token that captures ResponseObject of SurveilIndexResult, keeping the concrete entity
 * class at runtime.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilIndexResult;

class SurveilIndexResultToken extends TypeToken<ResponseObject<SurveilIndexResult>> {

}
