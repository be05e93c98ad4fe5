package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.accident.InsuranceCorporationEntity;

/**
 * 接收返回的保险公司列表信息
 */
class CorporationListType extends
        TypeToken<ResponseList<InsuranceCorporationEntity>> {
}
