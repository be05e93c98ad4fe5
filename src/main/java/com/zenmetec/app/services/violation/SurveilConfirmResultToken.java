/*
 * Gson type token that captures ResponseObject of SurveilConfirmResult, keeping the nested generic
 * argument at runtime.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilConfirmResult;

class SurveilConfirmResultToken extends TypeToken<ResponseObject<SurveilConfirmResult>> {

}
