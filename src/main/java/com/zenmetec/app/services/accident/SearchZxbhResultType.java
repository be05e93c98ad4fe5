package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.SearchZxbhResult;

/**
 * 接收返回的查询结果
 */
class SearchZxbhResultType extends
        TypeToken<ResponseObject<SearchZxbhResult>> {
}
