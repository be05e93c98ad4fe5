/*
 * Gson token capturing ResponseObject<SavePointResult> so the payload type stays known at runtime.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.SavePointResult;

class SavePointResponseToken extends TypeToken<ResponseObject<SavePointResult>> {}
