package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.user.UASubCityResult;

/**
 * 地市信息的返回类型。<br/>
 */
class SubCityListResponseType extends TypeToken<ResponseList<UASubCityResult>>{

}
