/*
 * Gson type token for a ResponseList of VehXHGetDeptAndXzqhResult<XuanHaoGlbmBean>, keeping the
 * nested type argument through the generic superclass.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.VehXHGetDeptAndXzqhResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoGlbmBean;

class DeptAndXzqhToken extends TypeToken<ResponseList<VehXHGetDeptAndXzqhResult<XuanHaoGlbmBean>>> {}
