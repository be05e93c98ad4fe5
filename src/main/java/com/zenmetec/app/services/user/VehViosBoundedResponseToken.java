/*
 * Records ResponseObject<VehViosBoundedResult> as a reflectable Type through a Gson TypeToken
 * subclass declaration.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.VehViosBoundedResult;

class VehViosBoundedResponseToken extends TypeToken<ResponseObject<VehViosBoundedResult>> {

    protected VehViosBoundedResponseToken() {
        super();
    }

}
