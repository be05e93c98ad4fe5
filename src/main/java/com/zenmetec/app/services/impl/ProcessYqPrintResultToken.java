/*
 * Gson TypeToken subclass that captures ResponseObject<ProcessYqPrintResult>, so the generic type
 * survives erasure.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.ProcessYqPrintResult;

class ProcessYqPrintResultToken extends TypeToken<ResponseObject<ProcessYqPrintResult>> {

}
