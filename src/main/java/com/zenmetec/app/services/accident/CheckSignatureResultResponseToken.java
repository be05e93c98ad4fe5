/*
 * Gson token capturing ResponseObject<CheckSignatureResult>, which VerifySignatureResultService
 * uses to describe the reply it expects.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.CheckSignatureResult;

class CheckSignatureResultResponseToken
     extends TypeToken<ResponseObject<CheckSignatureResult>> {}
