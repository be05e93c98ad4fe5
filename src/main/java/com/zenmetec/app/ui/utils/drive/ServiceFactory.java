/*
 * Maps a BusinessCode to the license service that handles it, reusing the caller's current service
 * when it already has the needed type. Each known code checks the passed service with instanceof
 * and creates a new one through Manager only when it is null or does not match; unknown codes
 * yield null. CheckStatusTask stores the result in its static service and executes only when it is
 * non-null.
 */
package com.zenmetec.app.ui.utils.drive;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.driverlicense.BoundLicenseManager;
import com.zenmetec.app.manager.driverlicense.ClhzLicenseManager;
import com.zenmetec.app.manager.driverlicense.DriverBaseManager;
import com.zenmetec.app.manager.driverlicense.HzQmLicenseService;
import com.zenmetec.app.manager.driverlicense.HzShhzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqHzLicenseService;
import com.zenmetec.app.manager.driverlicense.YqLicenseManager;
import com.zenmetec.app.manager.driverlicense.YqSyLicenseService;
import com.zenmetec.app.manager.driverlicense.YshzLicenseManager;

/**
 * 服务提供工厂
 *
 */
public class ServiceFactory {
    
    /**
     * Callers must keep the returned value, since reassigning the parameter does not change the
     * caller's variable. Example: DELAYED_RENEWAL with a YqHzLicenseService returns that same
     * object, while EXPIRE with a null service returns a newly created HzQmLicenseService. A null
     * code throws NullPointerException at the switch.
     */
    public static DriverBaseManager createService(BusinessCode code, DriverBaseManager service) {
        switch (code) {
        case EXPIRE:
            if (service == null || !(service instanceof HzQmLicenseService)) {
                service =  Manager.INSTANCE.create(HzQmLicenseService.class);
            }
            break;
        case DAMAGE:
            if (service == null || !(service instanceof HzShhzLicenseService)) {
                service =  Manager.INSTANCE.create(HzShhzLicenseService.class);
            }
            break;
        case OVERAGE:
            if (service == null || !(service instanceof ClhzLicenseManager)) {
                service =  Manager.INSTANCE.create(ClhzLicenseManager.class);
            }
            break;
        case LOSS:
            if (service == null || !(service instanceof YshzLicenseManager)) {
                service =  Manager.INSTANCE.create(YshzLicenseManager.class);
            }
            break;
        case DELAYED_RENEWAL:
            if (service == null || !(service instanceof YqHzLicenseService)) {
                service =  Manager.INSTANCE.create(YqHzLicenseService.class);
            }
            break;
        case DEFERRED_EXAMINATION:
            if (service == null || !(service instanceof YqSyLicenseService)) {
                service =  Manager.INSTANCE.create(YqSyLicenseService.class);
            }
            break;
        case DELAYED_PROVE:
            if (service == null || !(service instanceof YqLicenseManager)) {
                service =  Manager.INSTANCE.create(YqLicenseManager.class);
            }
            break;
        case CHANGE_DRIVE_CONTACT:
            if (service == null || !(service instanceof BoundLicenseManager)) {
                service =  Manager.INSTANCE.create(BoundLicenseManager.class);
            }
            break;
        default:
            // Discards the passed service, so an unsupported code always yields null.
            service = null;
        }
        
        return service;
    }
    
}
