/*
 * Gson type token for ResponseObject wrapping SurveilListResult of SurveilInfoBean; both nested
 * generic levels are kept at runtime.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilInfoBean;
import com.zenmetec.app.services.entity.violation.SurveilListResult;

class SurveilListResultToken extends TypeToken<ResponseObject<SurveilListResult<SurveilInfoBean>>> {

}
