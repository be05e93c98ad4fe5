/*
 * Holds the logged-in user's context as static state and answers lookups from it. The profile
 * getters read the IUserLoginResult stored as data in the AuthSession state, and return "" or a
 * fixed default when the session has no state. The vehicle and driver lists are rebuilt from the
 * static appIndexResult, which callers must assign before those lists have content.
 * getOtherVehicles and getSimpleVehicles refill shared static lists, and getAllVehicles merges
 * them into a new list. Every member is static, so all callers see and change the same state.
 */
package com.zenmetec.app.services;

import com.zenmetec.app.common.auth.AuthSession;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.user.IUserInfo;
import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;
import com.zenmetec.app.serverservices.entity.user.UserOtherVehs;
import com.zenmetec.app.serverservices.entity.user.UserSimpleDrv;
import com.zenmetec.app.serverservices.entity.user.UserSimpleVeh;
import com.zenmetec.app.services.entity.AppIndexVehs;
import com.zenmetec.app.services.entity.user.UserInfo;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AppUserContext {
    public static IUserInfo userInfo;

    /**
     * Index result whose getVehs and getDrvs feed the vehicle and driver methods. While it is
     * null, hasAppIndex and hasDrivers report false and the rebuilt vehicle lists come back empty.
     */
    public static IAppIndexResult appIndexResult;

    /**
     * Shared result of getOtherVehicles. It is cleared and refilled on every call, so a reference
     * a caller keeps changes under it.
     */
    public static List<UserOtherVehs> otherVehicles = new ArrayList<UserOtherVehs>();

    /**
     * Shared result of getSimpleVehicles, with the same clear-and-refill rule.
     */
    public static List<UserSimpleVeh> simpleVehicles = new ArrayList<UserSimpleVeh>();

    /**
     * Like the profile getters that follow, this returns "" when the session has no state.
     * Otherwise it returns the matching field of the login result's getUserinfo().
     */
    public static String getPhoneNumber() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSjhm();
    }

    public static String getIssuingOffice() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getFzjg();
    }

    public static String getUserName() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getXm();
    }

    public static String getIdCardNumber() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSfzmhm();
    }

    public static String getUserId() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getYhdh();
    }

    /**
     * String.valueOf turns the getYhlx value into text whatever its declared type.
     */
    public static String getUserType() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return String.valueOf(((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getYhlx());
    }

    public static String getUnitAttribute() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getDwsx();
    }

    /**
     * Unlike the other getters, this falls back to the fixed "京" when there is no session.
     * Otherwise it returns only the first character of getFzjg.
     */
    public static String getRegionPrefix() {
        if (!AuthSession.getInstance().hasState()) {
            return "京";
        }
        String fzjg = ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getFzjg();
        String region = fzjg.substring(0, 1);
        return region;
    }

    public static String getCityName() {
        if (!AuthSession.getInstance().hasState()) {
            return "";
        }
        return ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getCsmc();
    }

    /**
     * Splits getCityName on spaces and keeps the second part only when there are exactly two. For
     * example "X Y" gives "Y", while "X Y Z", a name with no space, or "" is returned unchanged.
     */
    public static String getCityShortName() {
        String cityName = getCityName();
        if (StringUtils.isEmpty(cityName) || !cityName.contains(" ")) {
            return cityName;
        }
        String[] cityNames = cityName.split(" ");
        if (cityNames == null || cityNames.length != 2) {
            return cityName;
        }
        return cityNames[1];
    }

    /**
     * Returns getDrvs().getFzjg() from the index result, or null when no index result or no driver
     * entry has been loaded.
     */
    public static String getDriverIssuingOffice() {
        if (hasDrivers()) {
            return AppUserContext.appIndexResult.getDrvs().getFzjg();
        }
        return null;
    }

    /**
     * Scans the session's vehicles for the first one whose hpzl and hphm both equal the arguments
     * and returns its fzjg. It returns null when there is no session, an argument is blank,
     * nothing matches, or the match has a blank fzjg.
     */
    public static String getVehicleIssuingOffice(String hpzl, String hphm) {
        if (!AuthSession.getInstance().hasState()) {
            return null;
        }
        List<UserSimpleVeh> vehs = ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSimpleVehs();
        String fzjg = "";
        if (!vehs.isEmpty() && StringUtils.isNotBlank(hpzl) && StringUtils.isNotBlank(hphm)) {
            for (UserSimpleVeh v : vehs) {
                if (hpzl.equals(v.hpzl) && hphm.equals(v.hphm)) {
                    fzjg = v.fzjg;
                    break;
                }
            }
        }
        if (StringUtils.isBlank(fzjg)) {
            return null;
        }
        return fzjg;
    }

    /**
     * Same lookup as above, keyed by xh alone.
     */
    public static String getVehicleIssuingOffice(String xh) {
        if (!AuthSession.getInstance().hasState()) {
            return null;
        }
        List<UserSimpleVeh> vehs = ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSimpleVehs();
        String fzjg = "";
        if (!vehs.isEmpty() && StringUtils.isNotBlank(xh)) {
            for (UserSimpleVeh v : vehs) {
                if (xh.equals(v.xh)) {
                    fzjg = v.fzjg;
                    break;
                }
            }
        }
        if (StringUtils.isBlank(fzjg)) {
            return null;
        }
        return fzjg;
    }

    /**
     * Returns the local flag of the first session vehicle matching hpzl and hphm. Every other
     * case, including no session, blank arguments or no match, yields false.
     */
    public static boolean isLocalVehicle(String hpzl, String hphm) {
        if (!AuthSession.getInstance().hasState()) {
            return false;
        }
        List<UserSimpleVeh> vehs = ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSimpleVehs();
        if (!vehs.isEmpty() && StringUtils.isNotBlank(hpzl) && StringUtils.isNotBlank(hphm)) {
            for (UserSimpleVeh v : vehs) {
                if (hpzl.equals(v.hpzl) && hphm.equals(v.hphm)) {
                    return v.local;
                }
            }
        }
        return false;
    }

    /**
     * Copies six display fields from each index vehicle whose owner is "2". Owner "1" entries go
     * to getSimpleVehicles instead, and any other owner value lands in neither list.
     */
    public static List<UserOtherVehs> getOtherVehicles() {
        otherVehicles.clear();
        if (hasAppIndex()) {
            // The cast is unchecked, so if getVehs holds items of another type, the loop fails
            // with a ClassCastException.
            List<AppIndexVehs> indexVeh = (List<AppIndexVehs>) AppUserContext.appIndexResult.getVehs();
            for (AppIndexVehs veh : indexVeh) {
                if ("2".equals(veh.getOwner())) {
                    UserOtherVehs v = new UserOtherVehs();
                    v.hphm = veh.getHphm();
                    v.hpzl = veh.getHpzl();
                    v.zt = veh.getZt();
                    v.ztStr = veh.getZtStr();
                    v.syr = veh.getSyr();
                    v.fzjg = veh.getFzjg();
                    otherVehicles.add(v);
                }
            }
        }
        return otherVehicles;
    }

    public static List<UserSimpleVeh> getSimpleVehicles() {
        simpleVehicles.clear();
        if (hasAppIndex()) {
            List<AppIndexVehs> indexVeh = (List<AppIndexVehs>) AppUserContext.appIndexResult.getVehs();
            for (AppIndexVehs veh : indexVeh) {
                if ("1".equals(veh.getOwner())) {
                    UserSimpleVeh v = new UserSimpleVeh();
                    v.hphm = veh.getHphm();
                    v.hpzl = veh.getHpzl();
                    v.zt = veh.getZt();
                    v.ztStr = veh.getZtStr();
                    v.syr = veh.getSyr();
                    v.fzjg = veh.getFzjg();
                    simpleVehicles.add(v);
                }
            }
        }

        return simpleVehicles;
    }

    /**
     * Returns the first driver, or null if there is none. With a session it reads the login
     * result's getSimpleDrvs. Without one it falls back to the UserInfo held by BufService, so a
     * driver can come back even when no session exists.
     */
    public static UserSimpleDrv getSimpleDriver() {

        UserSimpleDrv drv = null;
        if (!AuthSession.getInstance().hasState()) {
            UserInfo info = BufService.get().bufdata(UserInfo.class);
            if (info == null || info.getSimpleDrvs() == null || info.getSimpleDrvs().isEmpty()) {
                return drv;
            }
            drv = info.getSimpleDrvs().get(0);
        } else {
            List<UserSimpleDrv> drvs = ((IUserLoginResult) AuthSession.getInstance().getState().getData()).getUserinfo().getSimpleDrvs();
            if (drvs == null || drvs.isEmpty()) {
                return drv;
            }
            drv = drvs.get(0);
        }
        return drv;
    }

    /**
     * True once appIndexResult is set and carries a driver entry. It does not consult the session.
     */
    public static boolean hasDrivers() {
        return appIndexResult != null && appIndexResult.getDrvs() != null;
    }

    /**
     * Requires a non-empty vehicle list, so an index result with no vehicles counts as absent.
     */
    public static boolean hasAppIndex() {
        return appIndexResult != null && !appIndexResult.getVehs().isEmpty();
    }

    /**
     * Returns a new list with the owner "1" vehicles first, followed by the owner "2" vehicles
     * copied into UserSimpleVeh with the same six fields. Each getter call inside rebuilds its
     * shared list, so one call rebuilds those lists several times.
     */
    public static List<UserSimpleVeh> getAllVehicles() {
        List<UserSimpleVeh> vehls = new ArrayList<UserSimpleVeh>();
        if (AppUserContext.getSimpleVehicles() != null && AppUserContext.getSimpleVehicles().size() > 0) {
            vehls.addAll(AppUserContext.getSimpleVehicles());
        }
        if (AppUserContext.getOtherVehicles() != null && AppUserContext.getOtherVehicles().size() > 0) {
            List<UserOtherVehs> others = AppUserContext.getOtherVehicles();
            for (UserOtherVehs ot : others) {
                UserSimpleVeh s = new UserSimpleVeh();
                s.hphm = ot.hphm;
                s.hpzl = ot.hpzl;
                s.zt = ot.zt;
                s.ztStr = ot.ztStr;
                s.syr = ot.syr;
                s.fzjg = ot.fzjg;
                vehls.add(s);
            }
        }
        return vehls;
    }
}
