/*
 * Captures the doubly parameterized ResponseObject<VioStaResult<WfflBean, MonthVioBean>>;
 * TypeToken keeps both nested arguments, which a class literal cannot express.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.MonthVioBean;
import com.zenmetec.app.services.entity.VioStaResult;
import com.zenmetec.app.services.entity.WfflBean;

class VioStaResponseToken extends TypeToken<ResponseObject<VioStaResult<WfflBean, MonthVioBean>>> {

    protected VioStaResponseToken() {
        super();
    }

}
