package com.zenmetec.app.services.license;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.license.LicenseInfoResult;
import com.zenmetec.app.services.entity.license.YqInitYqResult;

/**
 * Gson解析特殊对象
 */
class YqInitLicenseTokenA extends TypeToken<ResponseObject<YqInitYqResult<LicenseInfoResult>>> {

}
