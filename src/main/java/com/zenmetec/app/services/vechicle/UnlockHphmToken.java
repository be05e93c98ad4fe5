/*
 * Gson type token for a ResponseObject whose payload is a MapResult over the five XuanHao beans,
 * Zero to Four, in that order. The captured type matches ConfirmHphmToken's, and
 * VehXHUnlockHphmService stores one instance statically for its getResponseType.
 */
package com.zenmetec.app.services.vechicle;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.XuanHaoFourBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoOneBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoThreeBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoTwoBean;
import com.zenmetec.app.services.entity.vehicle.XuanHaoZeroBean;

class UnlockHphmToken extends TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> {}
