/*
 * Captures the non-generic CommResponse as a TypeToken.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.CommResponse;

class VehSaveHpSmsResultType extends TypeToken<CommResponse> {

}
