/*
 * Gson type token for CommResponse, held statically by VehxhCreateBarService.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class CreateBarToken extends TypeToken<CommResponse>{}
