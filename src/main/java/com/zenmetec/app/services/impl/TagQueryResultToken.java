/*
 * Empty Gson TypeToken subclass capturing ResponseObject<TagQueryResult<TagQueryBean>>, keeping
 * both nested generic arguments.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.TagQueryBean;
import com.zenmetec.app.services.entity.TagQueryResult;

class TagQueryResultToken extends TypeToken<ResponseObject<TagQueryResult<TagQueryBean>>>{

}
