package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.SurveilWcbjkResult;

/**
 * 自定义结果类型
 */
class SurveilWcbjkResponseType extends TypeToken<ResponseObject<SurveilWcbjkResult>>{}
