/*
 * Gson type token for ResponseObject<MapResult<...>> with the five XuanHao bean types as
 * arguments. Despite its name, the service that holds it is VehXHCheckUserService, which calls the
 * index endpoint. Subclassing keeps the arguments readable at runtime.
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

class UserIndexToken extends TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> {}
