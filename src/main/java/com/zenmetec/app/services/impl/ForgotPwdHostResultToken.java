/*
 * Empty Gson TypeToken subclass capturing ResponseObject<ForgotPwdHostResult>, with the concrete
 * result class as its argument.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.ForgotPwdHostResult;

class ForgotPwdHostResultToken extends TypeToken<ResponseObject<ForgotPwdHostResult>>{

}
