/*
 * Gson TypeToken subclass that captures ResponseList<YYGetPlanResult>, the same as
 * YyGetPlanListTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.YYGetPlanResult;

class YyGetPlanListTokenB extends TypeToken<ResponseList<YYGetPlanResult>> {

}
