/*
 * Gson TypeToken for ResponseObject<Void>, where the payload can only be null.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VoidResponseTokenTwo extends TypeToken<ResponseObject<Void>> {

    protected VoidResponseTokenTwo() {
        super();
    }

}
