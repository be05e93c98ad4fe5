/*
 * TypeToken subclass for the save-info response, with the same five-argument MapResult shape as
 * VehApproveHpIndexResultType. Both classes yield equal Types as long as their type arguments stay
 * the same.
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

class VehHpCommitInfoResultType extends TypeToken<ResponseObject<MapResult<HuanPaiZeroBean, 
		HuanPaiOneBean, HuanPaiTwoBean, HuanPaiThreeBean, HuanPaiFourBean>>> {

}
