package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.examfee.DrvFeeEntity;

import java.util.List;

/**
 * 驾驶证费用查询
 */
class DrvFeeListResponseType extends TypeToken<ResponseObject<List<DrvFeeEntity>>> {
}
