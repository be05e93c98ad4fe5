/*
 * Asks BufService to empty the tables of twelve entity classes in one call. An entity type missing
 * from this array is left untouched, so any newly stored type must be added here to be cleared.
 */
package com.zenmetec.app.manager;

import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.BoundLicenseInfoResult;
import com.zenmetec.app.services.entity.ForsBean;
import com.zenmetec.app.services.entity.GetProcessListResult;
import com.zenmetec.app.services.entity.SuvBean;
import com.zenmetec.app.services.entity.VehiclePlateAndTypeResult;
import com.zenmetec.app.services.entity.VioBean;
import com.zenmetec.app.services.entity.VioStaResult;
import com.zenmetec.app.services.entity.license.LicenseVioResult;
import com.zenmetec.app.services.entity.user.UAResult;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.services.entity.vehicle.VehicleInfo;
import com.zenmetec.app.support.databuffer.BufService;

public class TableClearer {
	public static void clearAllTables() {
		BufService.get().clearTables(new Class[]{
				UserInfo.class, VioBean.class, ForsBean.class, 
				SuvBean.class, LicenseVioResult.class, VioStaResult.class, 
				VehiclePlateAndTypeResult.class, VehicleInfo.class, BoundLicenseInfoResult.class,
				AppIndexResult.class, GetProcessListResult.class, UAResult.class
				});
	}

}
