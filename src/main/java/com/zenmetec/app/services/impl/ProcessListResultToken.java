/*
 * Gson TypeToken subclass that captures ResponseObject<GetProcessListResult>, so the generic type
 * survives erasure.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.GetProcessListResult;

class ProcessListResultToken extends TypeToken<ResponseObject<GetProcessListResult>> {

}
