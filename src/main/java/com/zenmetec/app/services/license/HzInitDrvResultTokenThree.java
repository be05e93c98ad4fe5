package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.HZinitDrvBean;
import com.zenmetec.app.services.entity.license.HZinithzResult;

/**
 * Gson解析特殊对象
 */
class HzInitDrvResultTokenThree extends TypeToken<ResponseObject<HZinithzResult<HZinitDrvBean>>> {

}
