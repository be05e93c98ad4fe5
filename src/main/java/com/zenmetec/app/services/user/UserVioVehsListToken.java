/*
 * Captures ResponseList<UserVioVehsViosResult> via TypeToken subclassing, so the list element type
 * is available at runtime.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.UserVioVehsViosResult;

class UserVioVehsListToken extends TypeToken<ResponseList<UserVioVehsViosResult>> {

    protected UserVioVehsListToken() {
        super();
    }

}
