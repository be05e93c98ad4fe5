/*
 * Gson TypeToken subclass that captures ResponseList<SurveilBankInfoListResult>, so list elements
 * decode to that class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.violation.SurveilBankInfoListResult;

class SurveilBankInfoListToken extends TypeToken<ResponseList<SurveilBankInfoListResult>> {

}
