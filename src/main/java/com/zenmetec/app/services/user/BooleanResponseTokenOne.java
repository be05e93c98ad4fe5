/*
 * Subclassing TypeToken fixes ResponseObject<Boolean> in the superclass signature, where getType()
 * reads it back.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class BooleanResponseTokenOne extends TypeToken<ResponseObject<Boolean>> {

    protected BooleanResponseTokenOne() {
        super();
    }

}
