/*
 * Captures ResponseObject<UserDetailInfo> as a parameterized Type; a subclass is required because
 * erasure drops generic arguments.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.user.UserDetailInfo;

class UserDetailResponseToken extends TypeToken<ResponseObject<UserDetailInfo>> {

    protected UserDetailResponseToken() {
        super();
    }

}
