/*
 * Empty Gson TypeToken subclass capturing ResponseList<ExaminerInfo>, a list reply of ExaminerInfo
 * items.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.exam.ExaminerInfo;

class ExaminerInfoListToken extends TypeToken<ResponseList<ExaminerInfo>>{

}
