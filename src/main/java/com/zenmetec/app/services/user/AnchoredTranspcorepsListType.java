/*
 * Gson type token for ResponseList<AnchoredTranspcorepsEntity>, holding the generic element type
 * that erasure would otherwise drop.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.user.AnchoredTranspcorepsEntity;

class AnchoredTranspcorepsListType extends TypeToken<ResponseList<AnchoredTranspcorepsEntity>> {

}
