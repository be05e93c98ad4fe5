/*
 * Holds, as a Gson TypeToken subclass, the full generic response type used by
 * VehApproveHpIndexService, so all five MapResult type arguments stay available at runtime.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.MapResult;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiFourBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiOneBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiTwoBean;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiZeroBean;

/**
 * A subclass is needed because TypeToken's constructor is protected. The empty body is enough,
 * since the type is read from this class's generic superclass.
 */
class VehApproveHpIndexResultType extends TypeToken<ResponseObject<MapResult<HuanPaiZeroBean,HuanPaiOneBean,
		HuanPaiTwoBean,HuanPaiThreeBean,HuanPaiFourBean>>> {

}
