/*
 * Gson type token for ResponseObject of ExamHtmlInfo, the same type that ExamHtmlInfoResponseType
 * captures.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.exam.ExamHtmlInfo;

class ExamHtmlInfoPageResponseType extends TypeToken<ResponseObject<ExamHtmlInfo>> {}
