/*
 * Gson type token that captures a ResponseList of SurveilInfoBeanResult, keeping the element class
 * available to Gson.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.violation.SurveilInfoBeanResult;

class SurveilInfoBeanResultListToken extends TypeToken<ResponseList<SurveilInfoBeanResult>> {

}
