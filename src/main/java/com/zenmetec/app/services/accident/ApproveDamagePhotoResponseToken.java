/*
 * Gson token for ResponseObject<String>, used as SubmitDamagePhotoService's response type.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class ApproveDamagePhotoResponseToken extends TypeToken<ResponseObject<String>> {}
