/*
 * Captures ResponseObject<LicenseAndViosResult> as a runtime Type; subclassing TypeToken is what
 * keeps the generic argument from being erased.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.LicenseAndViosResult;

/**
 * Json反序列化时使用的类定义
 */
class LicenseAndViosResponseToken extends TypeToken<ResponseObject<LicenseAndViosResult>> {

    protected LicenseAndViosResponseToken() {
        super();
    }

}
