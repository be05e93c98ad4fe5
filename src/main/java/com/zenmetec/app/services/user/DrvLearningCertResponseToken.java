/*
 * Captures ResponseObject<DrvLearningCertInfo> as a parameterized Type; the subclass is needed
 * because generic arguments are erased at runtime.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.DrvLearningCertInfo;

class DrvLearningCertResponseToken extends TypeToken<ResponseObject<DrvLearningCertInfo>> {

    protected DrvLearningCertResponseToken() {
        super();
    }

}
