/*
 * TypeToken subclass for ResponseObject<Void>, for replies whose payload can only be null.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class VoidResponseTokenOne extends TypeToken<ResponseObject<Void>> {

    protected VoidResponseTokenOne() {
        super();
    }

}
