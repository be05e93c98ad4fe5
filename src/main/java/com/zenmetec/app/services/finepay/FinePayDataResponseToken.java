/*
 * A Gson TypeToken subclass that captures ResponseObject<FinePayData> as a runtime Type for
 * GetFinePayListService.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.finepay.FinePayData;

class FinePayDataResponseToken extends TypeToken<ResponseObject<FinePayData>> {

}
