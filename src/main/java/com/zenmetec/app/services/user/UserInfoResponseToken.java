/*
 * Gson TypeToken subclass recording ResponseObject<UserInfo>, which getType() returns with its
 * argument intact.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.UserInfo;

class UserInfoResponseToken extends TypeToken<ResponseObject<UserInfo>> {

    protected UserInfoResponseToken() {
        super();
    }

}
