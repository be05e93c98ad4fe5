/*
 * Gson type token describing a ResponseList of NsyyStationAvalTimeResult items, keeping the
 * element type available at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.NsyyStationAvalTimeResult;

class NsyyStationAvalTimeResponseType extends TypeToken<ResponseList<NsyyStationAvalTimeResult>> {
}
