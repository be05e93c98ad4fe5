/*
 * Captures ResponseObject<SurveilWcbjkResult> as a runtime Type through Gson's TypeToken
 * subclassing, for GotoFinePayService.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

class GotoPayResponseToken extends TypeToken<ResponseObject<SurveilWcbjkResult>> {

}
