/*
 * Gson TypeToken subclass that captures ResponseObject<WorkIllegalResult>, so the generic type
 * survives erasure.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.WorkIllegalResult;

class WorkIllegalResultToken extends TypeToken<ResponseObject<WorkIllegalResult>> {

}
