/*
 * Gson type token for a ResponseObject carrying a MapResult parameterized by five bean types,
 * XuanHaoZeroBean through XuanHaoFourBean, in that order; reordering them would change which bean
 * type each MapResult type parameter binds to.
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

class XuanHaoMapResponseType extends TypeToken<ResponseObject<MapResult<XuanHaoZeroBean, XuanHaoOneBean, XuanHaoTwoBean, XuanHaoThreeBean, XuanHaoFourBean>>> {
}
