/*
 * Gson type token that captures a ResponseList of SurveilBankInfoListResult, so the element type
 * survives erasure.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.violation.SurveilBankInfoListResult;

class SurveilBankInfoListToken extends TypeToken<ResponseList<SurveilBankInfoListResult>> {

}
