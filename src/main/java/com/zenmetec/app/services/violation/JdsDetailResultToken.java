/*
 * Gson type token that captures ResponseObject wrapping JdsDetailResult, keeping the generic
 * argument at runtime.
 */
package com.zenmetec.app.services.violation;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.violation.JdsDetailResult;

class JdsDetailResultToken extends TypeToken<ResponseObject<JdsDetailResult>> {

}
