/*
 * Subclassing Gson's TypeToken keeps the full type ResponseObject<FinePayCashier> visible at
 * runtime despite generic erasure.
 */
package com.zenmetec.app.services.finepay;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.finepay.FinePayCashier;

class CashierResponseToken extends TypeToken<ResponseObject<FinePayCashier>> {

}
