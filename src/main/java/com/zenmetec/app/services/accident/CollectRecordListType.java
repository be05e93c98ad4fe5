package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.accident.CollectRecord;

/**
 * 接收返回的采集记录列表
 */
class CollectRecordListType extends
        TypeToken<ResponseList<CollectRecord>> {
}
