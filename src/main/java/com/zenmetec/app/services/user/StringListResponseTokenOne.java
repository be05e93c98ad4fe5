/*
 * Gson TypeToken whose getType() returns ResponseList<String>, keeping the String element type.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;

class StringListResponseTokenOne extends TypeToken<ResponseList<String>> {

    protected StringListResponseTokenOne() {
        super();
    }

}
