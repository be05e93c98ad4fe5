/*
 * Gson type token that captures a ResponseList of SurveilInfoBean, so the element type survives
 * erasure.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.violation.SurveilInfoBean;

class SurveilInfoBeanListToken extends TypeToken<ResponseList<SurveilInfoBean>> {

}
