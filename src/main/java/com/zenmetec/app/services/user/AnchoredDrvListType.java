/*
 * Gson type token that captures ResponseList<AnchoredDrvEntity>, keeping the element type
 * available at runtime.
 */
package com.zenmetec.app.services.user;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.services.entity.user.AnchoredDrvEntity;

class AnchoredDrvListType extends TypeToken<ResponseList<AnchoredDrvEntity>> {

}
