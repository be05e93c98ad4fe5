/*
 * Gson type token capturing ResponseList of ExamSelfRouteInfo, so list replies decode into typed
 * elements.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.exam.ExamSelfRouteInfo;

class ExamRouteListResponseType extends TypeToken<ResponseList<ExamSelfRouteInfo>>{}
