/*
 * Gson TypeToken for ResponseObject<Void>, a wrapper whose payload can only be null.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VoidResponseTokenFive extends TypeToken<ResponseObject<Void>> {

    protected VoidResponseTokenFive() {
        super();
    }

}
