/*
 * Gson type token capturing ResponseList of ExamSiteInfo for decoding list replies.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.exam.ExamSiteInfo;

class ExamSiteListResponseType extends TypeToken<ResponseList<ExamSiteInfo>> {}
