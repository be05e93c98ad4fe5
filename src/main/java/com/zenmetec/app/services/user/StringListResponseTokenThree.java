/*
 * Captures ResponseList<String> as a parameterized Type through TypeToken subclassing.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;

class StringListResponseTokenThree extends TypeToken<ResponseList<String>> {

    protected StringListResponseTokenThree() {
        super();
    }

}
