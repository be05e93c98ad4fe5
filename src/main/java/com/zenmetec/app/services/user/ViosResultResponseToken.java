/*
 * Captures the nested type ResponseObject<ViosResult<VioBean, ForsBean, SuvBean>>, so getType()
 * returns all three inner type arguments along with the outer wrapper.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.ForsBean;
import com.zenmetec.app.services.entity.SuvBean;
import com.zenmetec.app.services.entity.VioBean;
import com.zenmetec.app.services.entity.ViosResult;

/**
 * 返回参数反序列化
 */
class ViosResultResponseToken extends TypeToken<ResponseObject<ViosResult<VioBean, ForsBean, SuvBean>>> {

    protected ViosResultResponseToken() {
        super();
    }

}
