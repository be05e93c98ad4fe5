/*
 * Gson type token capturing ResponseObject<String>, so its type argument survives erasure.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class CandidateVehXhToken extends TypeToken<ResponseObject<String>> {}
