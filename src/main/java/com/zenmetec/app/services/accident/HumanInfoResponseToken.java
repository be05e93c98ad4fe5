/*
 * Gson token for ResponseObject<String>, used as SubmitHumanInfoService's response type.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class HumanInfoResponseToken extends TypeToken<ResponseObject<String>> {}
