/*
 * Empty Gson TypeToken subclass capturing the nested type
 * ResponseObject<GetHdResult<GetHdEntity>>, keeping both generic levels.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.GetHdEntity;
import com.zenmetec.app.services.entity.GetHdResult;

class GetHdResultToken extends TypeToken<ResponseObject<GetHdResult<GetHdEntity>>>{

}
