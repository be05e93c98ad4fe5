/*
 * Gson TypeToken subclass that captures the nested ResponseObject<YYCheckPjResult<YYCheckPjBean>>,
 * so Gson sees the inner bean type as well.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.YYCheckPjBean;
import com.zenmetec.app.services.entity.YYCheckPjResult;

class YyCheckPjResultToken extends TypeToken<ResponseObject<YYCheckPjResult<YYCheckPjBean>>> {

}
