/*
 * Captures ResponseObject<Void>; because the argument is Void, the payload can only be null.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VoidResponseTokenFour extends TypeToken<ResponseObject<Void>> {

    protected VoidResponseTokenFour() {
        super();
    }

}
