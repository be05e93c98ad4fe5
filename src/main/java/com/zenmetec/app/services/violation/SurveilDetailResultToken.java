/*
 * Gson type token that captures ResponseObject of SurveilDetailResult, so Gson knows the inner
 * entity class.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilDetailResult;

class SurveilDetailResultToken extends TypeToken<ResponseObject<SurveilDetailResult>> {

}
