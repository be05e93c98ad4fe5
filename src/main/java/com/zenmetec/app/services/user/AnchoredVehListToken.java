/*
 * Captures the full generic type ResponseList<AnchoredVehEntity> through Gson's TypeToken
 * subclassing, so getType() returns it despite erasure.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.user.AnchoredVehEntity;

class AnchoredVehListToken extends TypeToken<ResponseList<AnchoredVehEntity>> {

    protected AnchoredVehListToken() {
        super();
    }

}
