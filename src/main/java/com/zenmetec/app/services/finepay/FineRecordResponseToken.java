/*
 * Captures the nested generic type ResponseList<SurveilOrderResult<SurveilOrderBean>>, used by
 * GetFineRecordService, so both type levels survive erasure.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.violation.SurveilOrderBean;
import com.zenmetec.app.services.entity.violation.SurveilOrderResult;

class FineRecordResponseToken extends
		TypeToken<ResponseList<SurveilOrderResult<SurveilOrderBean>>> {

}
