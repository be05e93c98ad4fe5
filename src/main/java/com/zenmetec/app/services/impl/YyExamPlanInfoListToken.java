/*
 * Gson TypeToken subclass that captures ResponseList<YyExamPlanInfoResult<YYKsccBean>>, so both
 * the list elements and their inner beans decode to concrete classes.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.YYKsccBean;
import com.zenmetec.app.services.entity.YyExamPlanInfoResult;

class YyExamPlanInfoListToken extends TypeToken<ResponseList<YyExamPlanInfoResult<YYKsccBean>>> {

}
