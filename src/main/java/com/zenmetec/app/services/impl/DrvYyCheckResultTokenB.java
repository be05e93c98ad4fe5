/*
 * Gson TypeToken subclass that captures ResponseObject<DrvYyCheckResult>, the same as
 * DrvYyCheckResultTokenA.
 */
package com.zenmetec.app.services.impl;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.ksyy.DrvYyCheckResult;

class DrvYyCheckResultTokenB extends TypeToken<ResponseObject<DrvYyCheckResult>> {

}
