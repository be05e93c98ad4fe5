package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.StatisticListResult;

/**
 * 统计查询结果的返回结果类型定义。<br/>
 */
class StatisticListResponseType extends TypeToken<ResponseObject<StatisticListResult>>{

}
