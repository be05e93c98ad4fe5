/*
 * Gson type token for ResponseList<NsyyResvDurationResult>, so the element type of the list stays
 * available at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.NsyyResvDurationResult;

class NsyyResvDurationToken extends TypeToken<ResponseList<NsyyResvDurationResult>> {}
