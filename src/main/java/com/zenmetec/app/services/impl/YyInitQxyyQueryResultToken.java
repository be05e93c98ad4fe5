/*
 * Gson TypeToken subclass that captures the nested
 * ResponseObject<YyInitQxyyQueryResult<YyInitQxyyQueryBean>>, so Gson sees the inner bean type as
 * well.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.YyInitQxyyQueryBean;
import com.zenmetec.app.services.entity.YyInitQxyyQueryResult;

class YyInitQxyyQueryResultToken 
      extends TypeToken<ResponseObject<YyInitQxyyQueryResult<YyInitQxyyQueryBean>>> {

}
