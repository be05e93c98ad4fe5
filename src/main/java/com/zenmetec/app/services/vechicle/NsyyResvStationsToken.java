/*
 * Gson type token for ResponseList<NsyyResvStationsResult>, so the element type of the list stays
 * available at runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.NsyyResvStationsResult;

class NsyyResvStationsToken extends TypeToken<ResponseList<NsyyResvStationsResult>> {}
