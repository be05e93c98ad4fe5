/*
 * Gson TypeToken subclass that captures a type nested three levels deep,
 * ResponseObject<YyKskmAndKsddResult<YyKskmAndKsddBean<YyKsddInfoBean>>>, so every level decodes
 * to a concrete class.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.YyKsddInfoBean;
import com.zenmetec.app.services.entity.YyKskmAndKsddBean;
import com.zenmetec.app.services.entity.YyKskmAndKsddResult;

class YyKskmAndKsddResultToken 
      extends TypeToken<ResponseObject<YyKskmAndKsddResult<YyKskmAndKsddBean<YyKsddInfoBean>>>> {

}
