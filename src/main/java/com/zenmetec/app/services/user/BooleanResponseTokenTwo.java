/*
 * Records ResponseObject<Boolean> as a reflectable Type; the subclass declaration is what
 * preserves the Boolean argument.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;

class BooleanResponseTokenTwo extends TypeToken<ResponseObject<Boolean>> {

    protected BooleanResponseTokenTwo() {
        super();
    }

}
