/*
 * Gson type token for ResponseList<NsyyCheckStatusResult>, keeping the element type available at
 * runtime.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;

class NsyyCheckStatusToken extends TypeToken<ResponseList<NsyyCheckStatusResult>> {}
