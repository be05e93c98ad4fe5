/*
 * Gson TypeToken subclass whose getType() yields ResponseObject<AppIndexResult>, keeping the type
 * argument that erasure would drop.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.AppIndexResult;

class AppIndexResponseToken extends TypeToken<ResponseObject<AppIndexResult>> {

    protected AppIndexResponseToken() {
        super();
    }

}
