/*
 * Records ResponseList<String> so that getType() returns it with the argument intact.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;

class StringListResponseTokenTwo extends TypeToken<ResponseList<String>> {

    protected StringListResponseTokenTwo() {
        super();
    }

}
