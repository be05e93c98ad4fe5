/*
 * Subclassing TypeToken captures ResponseObject of ExamHtmlInfo so Gson can decode it despite
 * erasure.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.exam.ExamHtmlInfo;

class ExamHtmlInfoResponseType extends TypeToken<ResponseObject<ExamHtmlInfo>>{}
