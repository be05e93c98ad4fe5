/*
 * Gson token capturing ResponseObject<String> so its type argument is kept at runtime.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class StringResponseToken extends TypeToken<ResponseObject<String>> {}
