/*
 * Gson token capturing ResponseObject<InsuranceStatusResult>, which SendBankcardService uses to
 * describe the reply it parses.
 */
package com.zenmetec.app.services.accident;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.accident.InsuranceStatusResult;

class InsuranceStatusResponseToken extends TypeToken<ResponseObject<InsuranceStatusResult>> {}
