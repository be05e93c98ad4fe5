/*
 * Empty Gson TypeToken subclass capturing ResponseObject<GetProcessResult> with its argument
 * intact.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.GetProcessResult;

class GetProcessResultToken extends TypeToken<ResponseObject<GetProcessResult>>{

}
