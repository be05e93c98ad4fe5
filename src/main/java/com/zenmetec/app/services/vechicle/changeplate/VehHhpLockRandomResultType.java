/*
 * Captures ResponseObject of HuanPaiThreeBean as a runtime Type for VehHhpLockRandomService.
 */
package com.zenmetec.app.services.vechicle.changeplate;

import com.google.gson.reflect.TypeToken;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.services.entity.vehicle.changeplate.HuanPaiThreeBean;

class VehHhpLockRandomResultType extends TypeToken<ResponseObject<HuanPaiThreeBean>> {

}
