/*
 * Gson type token for ResponseObject<VehXHGetYhpzInfoResult>, held statically by
 * VehXHGetYhpzInfoService.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehXHGetYhpzInfoResult;

class YhpzInfoToken extends TypeToken<ResponseObject<VehXHGetYhpzInfoResult>> {}
