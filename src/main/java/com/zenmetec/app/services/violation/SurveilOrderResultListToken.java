/*
 * Gson type token for a ResponseList whose elements are SurveilOrderResult of SurveilOrderBean, so
 * both generic levels stay visible to Gson.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;

class SurveilOrderResultListToken extends TypeToken<ResponseList<SurveilOrderResult<SurveilOrderBean>>> {

}
