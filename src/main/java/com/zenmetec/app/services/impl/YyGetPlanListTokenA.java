/*
 * Gson TypeToken subclass that captures ResponseList<YYGetPlanResult> for typed JSON decoding.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.YYGetPlanResult;

class YyGetPlanListTokenA extends TypeToken<ResponseList<YYGetPlanResult>> {

}
