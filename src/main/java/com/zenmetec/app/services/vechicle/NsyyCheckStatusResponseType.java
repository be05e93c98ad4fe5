/*
 * Gson type token whose getType() yields the full ResponseObject<NsyyCheckStatusResult> type, with
 * its payload argument intact.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;

class NsyyCheckStatusResponseType extends TypeToken<ResponseObject<NsyyCheckStatusResult>> {
}
