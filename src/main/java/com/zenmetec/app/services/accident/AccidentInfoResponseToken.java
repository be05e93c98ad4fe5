/*
 * Gson type token capturing ResponseObject<AccidentInfoEntity>, so the generic argument survives
 * erasure when responses are parsed.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;

class AccidentInfoResponseToken
		extends TypeToken<ResponseObject<AccidentInfoEntity>> {
}
