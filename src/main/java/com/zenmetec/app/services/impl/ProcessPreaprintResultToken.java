/*
 * Gson TypeToken subclass that captures ResponseObject<ProcessPreaprintResult>, so the generic
 * type survives erasure in decoding.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.ProcessPreaprintResult;

class ProcessPreaprintResultToken extends TypeToken<ResponseObject<ProcessPreaprintResult>> {

}
