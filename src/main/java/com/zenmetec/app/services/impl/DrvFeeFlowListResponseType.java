package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.examfee.DrvFeeFlow;

import java.util.List;

/**
 * 驾驶证费用明细查询返回类型
 */
class DrvFeeFlowListResponseType extends TypeToken<ResponseObject<List<DrvFeeFlow>>> {
}
