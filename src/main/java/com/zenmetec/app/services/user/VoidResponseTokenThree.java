/*
 * Records ResponseObject<Void> as a Type; a Void payload has no value other than null.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VoidResponseTokenThree extends TypeToken<ResponseObject<Void>> {

    protected VoidResponseTokenThree() {
        super();
    }

}
