/*
 * Turns the backend's violation and surveillance data for the signed-in user into summary entities
 * for the app: per-vehicle lists and totals, yearly per-month statistics, an index score, nearby
 * processing sites, and two pass-through queries. Each public method builds an IRequestParam
 * carrying getAppSessionKey(), hands it to a backend service object, checks isSuccess() on the
 * response, and maps the data. A failed response becomes ServiceResultException with the response
 * code, while ExecuteException and NetworkFialedException are rewrapped as ServiceExecuteException
 * and ServiceNetworkFailedException. The multi-vehicle methods first fetch the user's plate list
 * and split each code on "|" into plate type and plate number. Two private helpers fold month maps
 * into a twelve-slot array and render type-to-count maps as strings.
 */
package com.zenmetec.app.manager.user;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IAppIndexDrvs;
import com.zenmetec.app.serverservices.entity.IAppIndexResult;
import com.zenmetec.app.serverservices.entity.IAppIndexVehs;
import com.zenmetec.app.serverservices.entity.IAppIndexVios;
import com.zenmetec.app.serverservices.entity.IForsBean;
import com.zenmetec.app.serverservices.entity.IMonthVioBean;
import com.zenmetec.app.serverservices.entity.IPlaceSiteListResult;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.IStatisticListResult;
import com.zenmetec.app.serverservices.entity.ISurveilAllCountEntity;
import com.zenmetec.app.serverservices.entity.ISurveilCountEntity;
import com.zenmetec.app.serverservices.entity.ISurveilListEntity;
import com.zenmetec.app.serverservices.entity.ISurveilProcessAddressEntity;
import com.zenmetec.app.serverservices.entity.ISurveilScoreEntity;
import com.zenmetec.app.serverservices.entity.ISuvBean;
import com.zenmetec.app.serverservices.entity.IVehiclePlateAndTypeResult;
import com.zenmetec.app.serverservices.entity.IVioBean;
import com.zenmetec.app.serverservices.entity.IVioResult;
import com.zenmetec.app.serverservices.entity.IVioStaResult;
import com.zenmetec.app.serverservices.entity.IWfflBean;
import com.zenmetec.app.serverservices.entity.violation.ISurveilInfoBean;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.AppIndexResult;
import com.zenmetec.app.services.entity.PlaceSiteListParam;
import com.zenmetec.app.services.entity.StatisticParam;
import com.zenmetec.app.services.entity.SurveilAllCountEntity;
import com.zenmetec.app.services.entity.SurveilCountEntity;
import com.zenmetec.app.services.entity.SurveilEntity;
import com.zenmetec.app.services.entity.SurveilListEntity;
import com.zenmetec.app.services.entity.SurveilProcessAddressEntity;
import com.zenmetec.app.services.entity.SurveilScoreEntity;
import com.zenmetec.app.services.entity.VioStaParam;
import com.zenmetec.app.services.entity.vehicle.HphmzlParam;
import com.zenmetec.app.services.entity.violation.MyIllegalDetailParam;
import com.zenmetec.app.services.impl.PlaceSiteService;
import com.zenmetec.app.services.user.AppIndexService;
import com.zenmetec.app.services.user.StatisticListService;
import com.zenmetec.app.services.user.UserInfoVehoptionsService;
import com.zenmetec.app.services.user.UserVioAllViosOneVehService;
import com.zenmetec.app.services.user.UserVioVioStaService;
import com.zenmetec.app.services.violation.MyIllegalViostaDetailService;
import com.zenmetec.app.support.databuffer.BufService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateFormatUtils;

/**
 * Declares no fields: every method creates fresh request and service objects, and the only shared
 * inputs are getAppSessionKey() and the BufService.get() buffer looked up on each call.
 */
public class SurveilService extends BaseUserService {

    /**
     * Returns one ISurveilListEntity for each plate code that splits into exactly two parts, in
     * the order the vehicle-options response lists them. Codes with any other number of parts are
     * skipped, so the result can be shorter than the plate list. wfzt is passed unchanged into
     * every per-vehicle query.
     */
    public List<ISurveilListEntity> listVehicleSurveils(String wfzt)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {

            // The first request carries only the app id and no data, because the vehicle-options
            // call needs no plate.
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<String>()
                    .withAppid(getAppSessionKey()).build();

            UserInfoVehoptionsService vehoptionService = new UserInfoVehoptionsService(AppConfig.blank,
                    requestParam, BufService.get());
            @SuppressWarnings("unchecked")
            ResponseList<IVehiclePlateAndTypeResult> vehoptionResponse = (ResponseList<IVehiclePlateAndTypeResult>) vehoptionService
                    .fetchResponse();

            // A failed vehicle-options response aborts the whole method with
            // ServiceResultException. Per-vehicle failures further down do not abort it.
            if (vehoptionResponse.isSuccess()) {
                List<ISurveilListEntity> allsurveilList = new ArrayList<>();

                for (IVehiclePlateAndTypeResult plateAndType : vehoptionResponse.getData()) {
                    String hphmzl = plateAndType.getCode();
                    // split takes a regex, so the pipe is escaped in a character class; a bare "|"
                    // would split between every character. A code of the form type|number gives
                    // items[0] as plate type and items[1] as plate number.
                    String[] items = hphmzl.split("[|]");

                    if (items.length == 2) {
                        // The constructor receives the plate number first and the type second, the
                        // reverse of their order in the code string.
                        HphmzlParam hphmzlParam = new HphmzlParam(items[1], items[0]);
                        hphmzlParam.setWfzt(wfzt);
                        // requestParam is rebuilt for each vehicle, so a later iteration never
                        // sends an earlier vehicle's plate.
                        requestParam = new RequestParam.RequestParamBuilder<HphmzlParam>().withData(hphmzlParam)
                                .withAppid(getAppSessionKey()).build();

                        UserVioAllViosOneVehService sertvice = new UserVioAllViosOneVehService(AppConfig.blank,
                                requestParam, BufService.get());

                        @SuppressWarnings("unchecked")
                        ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>> response = (ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>>) sertvice
                                .fetchResponse();

                        // When the response is null or unsuccessful, the else branch still adds an
                        // entry with every counter at zero, so each well-formed plate appears in
                        // the result exactly once.
                        if (response != null && response.isSuccess()) {
                            ISurveilListEntity surveilEntity = new SurveilListEntity();
                            surveilEntity.setHphm(items[1]);
                            surveilEntity.setHpzl(items[0]);
                            // Plate type "01" maps to colour 1 and "02" maps to colour 2. Any
                            // other type leaves hpColor at whatever SurveilListEntity holds by
                            // default.
                            if (items[0].equals("01")) {
                                surveilEntity.setHpColor(1);
                            } else if (items[0].equals("02")) {
                                surveilEntity.setHpColor(2);
                            }

                            List<ISuvBean> surveilList = response.getData().getSuv();
                            List<IVioBean> vioList = response.getData().getVio();

                            // fkje is summed as a float across both lists and truncated only once
                            // at the end, so fractional fines add up before the cast drops the
                            // remainder.
                            float fkje = 0.0F;
                            int wclwfts = 0;
                            int wfjfs = 0;
                            int yclwjk = 0;

                            if (surveilList != null) {
                                for (ISuvBean surveil : surveilList) {
                                    // A null clbj counts as "0". A non-numeric value makes
                                    // Integer.valueOf throw NumberFormatException, which is not
                                    // caught here and escapes the method.
                                    int clbj = Integer.valueOf(surveil.getClbj() == null ? "0" : surveil.getClbj())
                                            .intValue();
                                    // Only records with clbj 0 add to the count, fine and points.
                                    // Records with any other flag are still counted by the size
                                    // check that sets hasVios below.
                                    if (clbj == 0) {
                                        wclwfts += 1;

                                        fkje += Float.valueOf(surveil.getFkje() == null ? "0" : surveil.getFkje());
                                        wfjfs += Integer
                                                .valueOf(surveil.getWfjfs() == null ? "0" : surveil.getWfjfs())
                                                .intValue();
                                    }
                                }
                                // hasVios is set from the list size, not from the flags, so a
                                // vehicle whose records all carry a non-zero clbj still reports
                                // true.
                                if (surveilList.size() > 0) {
                                    surveilEntity.setHasVios(true);
                                }
                            }

                            if (vioList != null) {
                                for (IVioBean vio : vioList) {

                                    int jkbj = Integer.valueOf(vio.getJkbj() == null ? "0" : vio.getJkbj()).intValue();
                                    // Records with jkbj 0 raise yclwjk and add their fine, but
                                    // unlike the surveil records above they add no points.
                                    if (jkbj == 0) {
                                        yclwjk += 1;

                                        fkje += Float.valueOf(vio.getFkje() == null ? "0" : vio.getFkje());
                                    }
                                }
                                if (vioList.size() > 0) {
                                    surveilEntity.setHasVios(true);
                                }
                            }

                            // Worked example: one surveil record with clbj null and fkje "200",
                            // plus one vio record with jkbj "0" and fkje "150.5", give fkje 350.5,
                            // stored as 350, with wclwfts 1, wfjfs 0 and yclwjk 1.
                            surveilEntity.setFkje((int) fkje);
                            surveilEntity.setWclwfts(wclwfts);
                            surveilEntity.setWfjfs(wfjfs);
                            surveilEntity.setYclwjk(yclwjk);
                            allsurveilList.add(surveilEntity);
                        } else {

                            // Fallback entry for a missing or failed per-vehicle response. The
                            // plate fields are filled the same way, every counter is zero, and
                            // hasVios is never set.
                            ISurveilListEntity surveilEntity = new SurveilListEntity();
                            surveilEntity.setHphm(items[1]);
                            surveilEntity.setHpzl(items[0]);
                            if (items[0].equals("01")) {
                                surveilEntity.setHpColor(1);
                            } else if (items[0].equals("02")) {
                                surveilEntity.setHpColor(2);
                            }
                            surveilEntity.setFkje(0);
                            surveilEntity.setWclwfts(0);
                            surveilEntity.setWfjfs(0);
                            surveilEntity.setYclwjk(0);
                            allsurveilList.add(surveilEntity);
                        }
                    }
                }

                // An empty list comes back when the user has no vehicles or when no code splits
                // into two parts.
                return allsurveilList;
            } else {
                throw new ServiceResultException(vehoptionResponse.getCode(), getErrorMessage(vehoptionResponse));
            }
        } catch (ExecuteException ex) {
            // Only the cause of ExecuteException is passed on here, while getYearlySurveilCounts,
            // getIndexScore and listAllSurveilCounts wrap the exception itself.
            throw new ServiceExecuteException(ex.getCause());
        } catch (NetworkFialedException ex) {
            throw new ServiceNetworkFailedException(ex);
        }
    }

    /**
     * Returns a map with the keys surveilCount, surveilScore, vioCount, dataList and wfzt for one
     * vehicle. dataList holds the kept surveil records first, then every vio record, then every
     * fors record, each converted to a SurveilEntity.
     */
    public Map<String, Object> getVehicleSurveilData(String hpzl, String hpzm, String wfzt)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        Map<String, Object> res = new HashMap<String, Object>();

        try {
            HphmzlParam param = new HphmzlParam(hpzl, hpzm);
            param.setWfzt(wfzt);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<HphmzlParam>().withData(param)
                    .withAppid(getAppSessionKey()).build();

            // This service gets null as its third argument, where most other fetchResponse calls
            // in this class pass BufService.get().
            UserVioAllViosOneVehService userVioAllViosOneVehService = new UserVioAllViosOneVehService(
                    AppConfig.blank, requestParam, null);
            @SuppressWarnings("unchecked")
            ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>> response = (ResponseObject<IVioResult<IVioBean, IForsBean, ISuvBean>>) userVioAllViosOneVehService
                    .fetchResponse();

            if (response.isSuccess()) {
                IVioResult<IVioBean, IForsBean, ISuvBean> result = response.getData();
                String surveilCount = "0";
                String surveilScore = "0";
                String vioCount = "0";

                // The three summary counts are read from the result only when wfzt is exactly "0".
                // For any other value they stay "0", and a null wfzt does not throw because the
                // literal is the receiver.
                if ("0".equals(wfzt)) {
                    surveilCount = result.getSurveilCount();
                    surveilScore = result.getSurveilScore();
                    vioCount = result.getVioCount();
                }

                List<IVioBean> vios = result.getVio();
                List<ISuvBean> suvs = result.getSuv();
                List<IForsBean> fors = result.getFors();

                List<SurveilEntity> dataList = new ArrayList<SurveilEntity>();

                if (suvs != null) {
                    for (ISuvBean suv : suvs) {
                        // Here clbj has no null default, so a null or non-numeric clbj makes
                        // Integer.valueOf throw NumberFormatException out of the method. Only
                        // records whose clbj parses to 0 are kept.
                        int clbjResult = Integer.valueOf(suv.getClbj()).intValue();

                        if (clbjResult == 0) {
                            SurveilEntity entity = new SurveilEntity();
                            entity.setClbj(suv.getClbj());
                            entity.setFkje(suv.getFkje());
                            entity.setWfdz(suv.getWfdz());
                            entity.setWfjfs(suv.getWfjfs());
                            entity.setWfsj(suv.getWfsj());
                            entity.setWfsm(suv.getWfms());
                            entity.setXh(suv.getXh());
                            entity.setJkbj(suv.getJkbj());
                            entity.setWfzt(suv.getWfzt());
                            dataList.add(entity);
                        }

                    }
                }

                if (vios != null) {
                    for (IVioBean vio : vios) {
                        SurveilEntity entity = new SurveilEntity();
                        // Vio records are all kept and are marked with clbj "1". Their record
                        // number comes from wfbh rather than xh.
                        entity.setClbj(String.valueOf(1));
                        // A null fine or points value becomes "0". Otherwise the bean's text is
                        // stored as it is.
                        entity.setFkje(String.valueOf(vio.getFkje() == null ? "0" : vio.getFkje()));
                        entity.setWfdz(vio.getWfdz());
                        entity.setWfjfs(String.valueOf(vio.getWfjfs() == null ? "0" : vio.getWfjfs()));
                        entity.setWfsj(vio.getWfsj());
                        entity.setWfsm(vio.getWfms());
                        entity.setXh(vio.getWfbh());
                        entity.setJkbj(vio.getJkbj());
                        entity.setWfzt(vio.getWfzt());
                        dataList.add(entity);
                    }

                }

                if (fors != null) {
                    for (IForsBean foar : fors) {
                        SurveilEntity entity = new SurveilEntity();
                        // Fors records are likewise all kept and marked with clbj "1". They carry
                        // cjbj instead of jkbj, so jkbj stays unset for them.
                        entity.setClbj(String.valueOf(1));
                        entity.setFkje(String.valueOf(foar.getFkje() == null ? "0" : foar.getFkje()));
                        entity.setWfdz(foar.getWfdz());
                        entity.setWfjfs(String.valueOf(foar.getWfjfs() == null ? "0" : foar.getWfjfs()));
                        entity.setWfsj(foar.getWfsj());
                        entity.setWfsm(foar.getWfms());
                        entity.setXh(foar.getXh());
                        entity.setCjbj(foar.getCjbj());
                        entity.setWfzt(foar.getWfzt());
                        dataList.add(entity);

                    }

                }

                // The summary counts stay strings, exactly as the result returned them or as the
                // "0" defaults.
                res.put("surveilCount", surveilCount);
                res.put("surveilScore", surveilScore);
                res.put("vioCount", vioCount);
                res.put("dataList", dataList);
                res.put("wfzt", wfzt);// 违法状态
                return res;
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }

        } catch (ExecuteException ex) {
            throw new ServiceExecuteException(ex.getCause());
        } catch (NetworkFialedException ex) {
            throw new ServiceNetworkFailedException(ex);
        }
    }

    /**
     * Returns two entries on success: index 0 for the previous calendar year and index 1 for the
     * current one, each built from one statistics call for the given plate. If the previous-year
     * call fails, ServiceResultException is thrown before the current-year call is made.
     */
    public List<ISurveilCountEntity> getYearlySurveilCounts(String hpzl, String hphm)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            List<ISurveilCountEntity> countResponse = new ArrayList<>();
            // The year comes from a default Calendar, so both queried years follow the device
            // clock. The previous year is simply thisYear minus one.
            Calendar calendar = Calendar.getInstance();
            int thisYear = calendar.get(Calendar.YEAR);
            int lastYear = thisYear - 1;

            ISurveilCountEntity lastYearEntity = new SurveilCountEntity();

            // update_date records when this entity was formatted, not a value taken from the
            // server.
            lastYearEntity.setUpdate_date(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
            lastYearEntity.setYear(String.valueOf(lastYear));

            // Twelve slots, with index 0 for keys ending in "01" through index 11 for keys ending
            // in "12", filled by accumulateMonthCounts.
            int[] lastYearMonthCounts = new int[12];
            List<String> surveilTypes = new ArrayList<>();

            VioStaParam viosstaParam = new VioStaParam(hpzl, hphm, String.valueOf(lastYear));
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<VioStaParam>().withData(viosstaParam)
                    .withAppid(getAppSessionKey()).build();

            UserVioVioStaService userVioVioStaService = new UserVioVioStaService(AppConfig.blank, requestParam,
                    BufService.get());
            @SuppressWarnings("unchecked")
            ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> response = (ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>>) userVioVioStaService
                    .fetchResponse();

            if (response.isSuccess()) {
                IVioStaResult<IWfflBean, IMonthVioBean> vistaResult = response.getData();

                int viocount = vistaResult.getViocount();

                viocount += 0;
                int fkje = vistaResult.getFkje();
                fkje += 0;
                // The freshly zeroed array goes in and the same array comes back, so these month
                // totals hold only this one year's data.
                lastYearMonthCounts = accumulateMonthCounts(lastYearMonthCounts, vistaResult.getViostaitc());

                if (vistaResult.getWffl() != null) {
                    for (IWfflBean wfEntity : vistaResult.getWffl()) {
                        // Each type becomes its description, then its count, then the suffix 次.
                        // For a description D with count 4 the string is D4次, and the order
                        // follows the server's list.
                        surveilTypes.add(new StringBuilder(wfEntity.getDmsm()).append(wfEntity.getCount()).append("次")
                                .toString());
                    }
                }

                lastYearEntity.setLjfk(fkje);
                lastYearEntity.setLjwf(viocount);
                String[] surveilTypeArray = new String[surveilTypes.size()];
                surveilTypes.toArray(surveilTypeArray);
                lastYearEntity.setSurveilTypes(surveilTypeArray);

                // The month counts are converted to strings one for one, keeping the twelve-slot
                // order.
                String[] perMonthSurveilCountStr = new String[lastYearMonthCounts.length];
                for (int i = 0; i < perMonthSurveilCountStr.length; i++) {
                    perMonthSurveilCountStr[i] = String.valueOf(lastYearMonthCounts[i]);
                }

                lastYearEntity.setPerMonthSurveilCounts(perMonthSurveilCountStr);
                countResponse.add(lastYearEntity);
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }

            // The current-year entity is built like the previous-year one, with new arrays and
            // lists so that no totals carry over.
            ISurveilCountEntity thisYearEntity = new SurveilCountEntity();

            thisYearEntity.setUpdate_date(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
            thisYearEntity.setYear(String.valueOf(thisYear));

            int[] monthCounts = new int[12];
            List<String> thisYearSurveilTypes = new ArrayList<>();

            // requestParam and the service object are rebuilt with the current year, so the second
            // call queries the other year.
            viosstaParam = new VioStaParam(hpzl, hphm, String.valueOf(thisYear));
            requestParam = new RequestParam.RequestParamBuilder<VioStaParam>().withData(viosstaParam)
                    .withAppid(getAppSessionKey()).build();

            userVioVioStaService = new UserVioVioStaService(AppConfig.blank, requestParam, BufService.get());
            @SuppressWarnings("unchecked")
            ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> thisYearResponse = (ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>>) userVioVioStaService
                    .fetchResponse();
            if (thisYearResponse.isSuccess()) {
                IVioStaResult<IWfflBean, IMonthVioBean> vistaResult = thisYearResponse.getData();

                int viocount = vistaResult.getViocount();

                viocount += 0;
                int fkje = vistaResult.getFkje();
                fkje += 0;
                monthCounts = accumulateMonthCounts(monthCounts, vistaResult.getViostaitc());
                if (vistaResult.getWffl() != null) {
                    for (IWfflBean wfEntity : vistaResult.getWffl()) {
                        thisYearSurveilTypes.add(new StringBuilder(wfEntity.getDmsm()).append(wfEntity.getCount())
                                .append("次").toString());
                    }
                }

                thisYearEntity.setLjfk(fkje);
                thisYearEntity.setLjwf(viocount);
                String[] surveilThisYearTypeArray = new String[thisYearSurveilTypes.size()];
                thisYearSurveilTypes.toArray(surveilThisYearTypeArray);
                thisYearEntity.setSurveilTypes(surveilThisYearTypeArray);

                String[] thisYearSurveilMonthCountStr = new String[monthCounts.length];
                for (int i = 0; i < thisYearSurveilMonthCountStr.length; i++) {
                    thisYearSurveilMonthCountStr[i] = String.valueOf(monthCounts[i]);
                }

                thisYearEntity.setPerMonthSurveilCounts(thisYearSurveilMonthCountStr);
                countResponse.add(thisYearEntity);
            } else {
                throw new ServiceResultException(thisYearResponse.getCode(), getErrorMessage(thisYearResponse));
            }
            // The list is returned only after both calls succeed, in previous-year then
            // current-year order.
            return countResponse;
        } catch (ExecuteException ex) {
            // Here the ExecuteException itself is wrapped, not just its cause.
            throw new ServiceExecuteException(ex);
        } catch (NetworkFialedException ex) {
            throw new ServiceNetworkFailedException(ex);
        }
    }

    /**
     * Builds the home-page score summary from the app index call: driver binding and points,
     * vehicle binding with summed counts, and the surveil totals.
     */
    public ISurveilScoreEntity getIndexScore(String key)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<String>()
                    .withAppid(getAppSessionKey()).build();
            AppIndexService service = new AppIndexService(AppConfig.blank, requestParam, BufService.get());
            // The buffer expiry for AppIndexResult comes before fetchResponse, so that it can
            // affect this fetch.
            BufService.get().expireBuf(AppIndexResult.class, false);
            @SuppressWarnings("unchecked")
            ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>> response = (ResponseObject<IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios>>) service
                    .fetchResponse();

            if (response.isSuccess()) {
                IAppIndexResult<IAppIndexDrvs, IAppIndexVehs, IAppIndexVios> result = response.getData();
                ISurveilScoreEntity surveilScore = new SurveilScoreEntity();
                IAppIndexDrvs drvs = result.getDrvs();
                // With a bound driver, bindDriverFlag is 1 and the driver's id, points, pending
                // count and overdue count are copied. Without one, jszh is an empty string, the
                // flag is 0 and the other driver fields keep their defaults.
                if (drvs != null) {
                    surveilScore.setJszh(drvs.getSfzmhm());
                    surveilScore.setBindDriverFlag(1);
                    surveilScore.setWdjf(Integer.valueOf(drvs.getLjjf()));
                    // jdcdb is first set from the driver here and is then overwritten by the
                    // vehicle sum below whenever at least one vehicle is bound.
                    surveilScore.setJdcdb(drvs.getDbsl());
                    surveilScore.setJszyq(drvs.getYqsl());

                } else {
                    surveilScore.setJszh("");
                    surveilScore.setBindDriverFlag(0);
                }
                List<IAppIndexVehs> vehs = result.getVehs();
                // Vehicle totals are sums over every bound vehicle. For example, two vehicles with
                // dbsl 1 and 2 and yqsl 0 and 3 give jdcdb 3, jdcyq 3 and wdjdc 2.
                if (vehs != null && vehs.size() > 0) {
                    surveilScore.setBindVehiceFlag(1);
                    surveilScore.setWdjdc(vehs.size());
                    int wclfdb = 0;
                    int yqbjzs = 0;
                    for (IAppIndexVehs veh : vehs) {
                        wclfdb += veh.getDbsl();
                        yqbjzs += veh.getYqsl();
                    }
                    surveilScore.setJdcdb(wclfdb);
                    surveilScore.setJdcyq(yqbjzs);
                } else {
                    surveilScore.setBindVehiceFlag(0);
                }
                IAppIndexVios vios = result.getVios();
                surveilScore.setWfts(vios.getSurveilCount());
                surveilScore.setLjjf(vios.getSurveilScore());
                surveilScore.setYclwjk(vios.getVioCount());
                // bsjd is always 0 in this summary.
                surveilScore.setBsjd(0);

                return surveilScore;
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Lists the processing sites that the place-site service returns for the plate's issuing area.
     * Each site is mapped to a SurveilProcessAddressEntity, with its coordinates taken from the
     * site's gps string.
     */
    public List<ISurveilProcessAddressEntity> getNearbyProcessAddresses(String latitude, String longitude,
            String hphm, String hpzl)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            double latitudeD;
            double longitudeD;
            // The bounds sent to the service are built from the values assigned here, longitude
            // first and latitude second, joined by a comma.
            latitudeD = 39.83171700;
            longitudeD = 116.47184;
            String bounds = new StringBuilder(String.valueOf(longitudeD)).append(",").append(String.valueOf(latitudeD))
                    .toString();
            // The issuer derived from hphm becomes the first field of the place-site parameter.
            String vehiclePlateLocation = findVehicleIssuer(hphm);

            PlaceSiteListParam param = new PlaceSiteListParam(vehiclePlateLocation, "11", "", "", bounds);

            IRequestParam request = new RequestParam.RequestParamBuilder<PlaceSiteListParam>().withData(param)
                    .withAppid(getAppSessionKey()).build();

            // PlaceSiteService is called through execute() with no buffer argument, unlike the
            // fetchResponse calls that pass BufService.get().
            PlaceSiteService service = new PlaceSiteService(AppConfig.blank, request);

            @SuppressWarnings("unchecked")
            ResponseList<IPlaceSiteListResult> response = service.execute();

            if (response.isSuccess()) {
                List<IPlaceSiteListResult> listResult = response.getData();
                List<ISurveilProcessAddressEntity> processAddressList = new ArrayList<>();
                if (listResult != null) {
                    for (IPlaceSiteListResult result : listResult) {
                        ISurveilProcessAddressEntity processAddress = new SurveilProcessAddressEntity();
                        processAddress.setCompany_address(result.getLxdz());
                        processAddress.setCompany_name(result.getWdmc());
                        processAddress.setDistance(result.getDistance());
                        String gps = result.getGps();
                        // gps is read as longitude,latitude: element 0 becomes longitude and
                        // element 1 becomes latitude. A gps string without a comma makes
                        // gpsiArray[1] throw ArrayIndexOutOfBoundsException, and a null gps throws
                        // NullPointerException.
                        String[] gpsiArray = gps.split("[,]");
                        String latitudeVal = gpsiArray[1];
                        String longitudeVal = gpsiArray[0];
                        processAddress.setLatitude(latitudeVal);
                        processAddress.setLongitude(longitudeVal);
                        processAddress.setPhone(result.getLxdh());
                        processAddress.setWork_time(result.getGzsjfw());
                        processAddress.setScope(result.getYwfwms());
                        processAddressList.add(processAddress);
                    }

                    return processAddressList;
                }
                // A null data list yields an empty list rather than null.
                return processAddressList;
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException ex) {
            throw new ServiceExecuteException(ex.getCause());
        } catch (NetworkFialedException ex) {
            throw new ServiceNetworkFailedException(ex);
        }

    }

    /**
     * Works like getYearlySurveilCounts but sums over every vehicle of the user. It returns the
     * previous-year entry and then the current-year entry, each adding up fines, violation counts,
     * month counts and per-type counts across every plate code that splits into two parts.
     */
    public List<ISurveilAllCountEntity> listAllSurveilCounts()
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {

            IRequestParam requestParam = new RequestParam.RequestParamBuilder<String>()
                    .withAppid(getAppSessionKey()).build();
            UserInfoVehoptionsService vehoptionService = new UserInfoVehoptionsService(AppConfig.blank,
                    requestParam, BufService.get());
            @SuppressWarnings("unchecked")
            ResponseList<IVehiclePlateAndTypeResult> vehoptionResponse = (ResponseList<IVehiclePlateAndTypeResult>) vehoptionService
                    .fetchResponse();

            if (vehoptionResponse.isSuccess()) {
                List<ISurveilAllCountEntity> countResponse = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                int thisYear = calendar.get(Calendar.YEAR);
                int lastYear = thisYear - 1;

                ISurveilAllCountEntity lastYearEntity = new SurveilAllCountEntity();

                lastYearEntity.setUpdate_date(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
                lastYearEntity.setYear(String.valueOf(lastYear));

                // These running totals, the month array and the type map collect the previous year
                // across all vehicles. They are reset or replaced before the current-year pass.
                int totalfkje = 0;
                int totalwzs = 0;
                int[] lastYearMonthCounts = new int[12];
                Map<String, Integer> surveilTypes = new HashMap<>();

                // The vehicle list from the single options call is walked twice, once per year, so
                // each vehicle costs two statistics calls.
                for (IVehiclePlateAndTypeResult plateAndType : vehoptionResponse.getData()) {
                    String hphmzl = plateAndType.getCode();
                    String[] items = hphmzl.split("[|]");

                    if (items.length == 2) {
                        // Here VioStaParam gets the plate number first and the type second.
                        VioStaParam viosstaParam = new VioStaParam(items[1], items[0], String.valueOf(lastYear));
                        IRequestParam temRequestParam = new RequestParam.RequestParamBuilder<VioStaParam>()
                                .withData(viosstaParam).withAppid(getAppSessionKey()).build();

                        UserVioVioStaService userVioVioStaService = new UserVioVioStaService(AppConfig.blank,
                                temRequestParam, BufService.get());
                        @SuppressWarnings("unchecked")
                        ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> thisYearResponse = (ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>>) userVioVioStaService
                                .fetchResponse();

                        // Any failed vehicle response throws and discards the totals gathered so
                        // far. There is no zeroed per-vehicle fallback as in listVehicleSurveils.
                        if (thisYearResponse.isSuccess()) {
                            IVioStaResult<IWfflBean, IMonthVioBean> vistaResult = thisYearResponse.getData();

                            int viocount = vistaResult.getViocount();

                            totalwzs += viocount;
                            int fkje = vistaResult.getFkje();
                            totalfkje += fkje;

                            lastYearMonthCounts = accumulateMonthCounts(lastYearMonthCounts,
                                    vistaResult.getViostaitc());

                            if (vistaResult.getWffl() != null) {
                                for (IWfflBean wfEntity : vistaResult.getWffl()) {
                                    // Types are merged by description across vehicles. If one
                                    // vehicle reports D 2 and another reports D 1 and E 3, the map
                                    // ends as D 3 and E 3.
                                    if (surveilTypes.keySet().contains(wfEntity.getDmsm())) {
                                        surveilTypes.put(wfEntity.getDmsm(),
                                                surveilTypes.get(wfEntity.getDmsm()) + wfEntity.getCount());
                                    } else {
                                        surveilTypes.put(wfEntity.getDmsm(), wfEntity.getCount());
                                    }

                                }
                            }
                        } else {
                            throw new ServiceResultException(thisYearResponse.getCode(),
                                    getErrorMessage(thisYearResponse));
                        }
                    }
                }

                lastYearEntity.setLjfk(totalfkje);
                lastYearEntity.setLjwf(totalwzs);
                // formatSurveilTypes renders the merged map, so the order of the type strings
                // follows HashMap iteration rather than the server's order.
                lastYearEntity.setSurveilTypes(formatSurveilTypes(surveilTypes));
                String[] perMonthSurveilCountStr = new String[lastYearMonthCounts.length];
                for (int i = 0; i < perMonthSurveilCountStr.length; i++) {
                    perMonthSurveilCountStr[i] = String.valueOf(lastYearMonthCounts[i]);
                }

                lastYearEntity.setPerMonthSurveilCounts(perMonthSurveilCountStr);
                countResponse.add(lastYearEntity);

                ISurveilAllCountEntity thisYearEntity = new SurveilAllCountEntity();

                thisYearEntity.setUpdate_date(DateFormatUtils.format(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss"));
                thisYearEntity.setYear(String.valueOf(thisYear));

                // The totals are reset to zero and new collections are created, so the
                // current-year entry includes no previous-year values.
                totalfkje = 0;
                totalwzs = 0;
                int[] monthCounts = new int[12];
                Map<String, Integer> surveilThisYearTypes = new HashMap<>();
                for (IVehiclePlateAndTypeResult plateAndType : vehoptionResponse.getData()) {
                    String hphmzl = plateAndType.getCode();
                    String[] items = hphmzl.split("[|]");

                    if (items.length == 2) {
                        VioStaParam viosstaParam = new VioStaParam(items[1], items[0], String.valueOf(thisYear));
                        IRequestParam temRequestParam = new RequestParam.RequestParamBuilder<VioStaParam>()
                                .withData(viosstaParam).withAppid(getAppSessionKey()).build();

                        UserVioVioStaService userVioVioStaService = new UserVioVioStaService(AppConfig.blank,
                                temRequestParam, BufService.get());
                        @SuppressWarnings("unchecked")
                        ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>> thisYearResponse = (ResponseObject<IVioStaResult<IWfflBean, IMonthVioBean>>) userVioVioStaService
                                .fetchResponse();

                        if (thisYearResponse.isSuccess()) {
                            IVioStaResult<IWfflBean, IMonthVioBean> vistaResult = thisYearResponse.getData();

                            int viocount = vistaResult.getViocount();

                            totalwzs += viocount;
                            int fkje = vistaResult.getFkje();
                            totalfkje += fkje;

                            // Month counts for all vehicles add into the same array, so a slot
                            // holds the sum over every vehicle for that month.
                            monthCounts = accumulateMonthCounts(monthCounts, vistaResult.getViostaitc());
                            if (vistaResult.getWffl() != null) {
                                for (IWfflBean wfEntity : vistaResult.getWffl()) {
                                    if (surveilThisYearTypes.keySet().contains(wfEntity.getDmsm())) {
                                        surveilThisYearTypes.put(wfEntity.getDmsm(),
                                                surveilThisYearTypes.get(wfEntity.getDmsm()) + wfEntity.getCount());
                                    } else {
                                        surveilThisYearTypes.put(wfEntity.getDmsm(), wfEntity.getCount());
                                    }

                                }
                            }
                        } else {
                            throw new ServiceResultException(thisYearResponse.getCode(),
                                    getErrorMessage(thisYearResponse));
                        }
                    }
                }

                thisYearEntity.setLjfk(totalfkje);
                thisYearEntity.setLjwf(totalwzs);
                thisYearEntity.setSurveilTypes(formatSurveilTypes(surveilThisYearTypes));
                String[] thisYearSurveilMonthCountStr = new String[monthCounts.length];
                for (int i = 0; i < thisYearSurveilMonthCountStr.length; i++) {
                    thisYearSurveilMonthCountStr[i] = String.valueOf(monthCounts[i]);
                }

                thisYearEntity.setPerMonthSurveilCounts(thisYearSurveilMonthCountStr);
                countResponse.add(thisYearEntity);
                // Both entries are returned even when no code splits into two parts. In that case
                // every total is zero and each type array is empty.
                return countResponse;
            } else {
                throw new ServiceResultException(vehoptionResponse.getCode(), getErrorMessage(vehoptionResponse));
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }

    /**
     * Renders each map entry as its key, its count and 次; an entry D mapped to 5 gives D5次. A null
     * map gives an empty array, and the entry order is whatever the map iterates in.
     */
    private String[] formatSurveilTypes(Map<String, Integer> surveilTypes) {
        if (surveilTypes != null) {
            List<String> surveilTypeAccumulates = new ArrayList<>();

            for (Map.Entry<String, Integer> surveilType : surveilTypes.entrySet()) {
                surveilTypeAccumulates
                        .add(new StringBuilder(surveilType.getKey()).append(surveilType.getValue()).append("次")
                                .toString());
            }

            // The array is sized from the map, which matches the list because exactly one string
            // is added per entry.
            String[] surveilTypeArray = surveilTypeAccumulates.toArray(new String[surveilTypes.size()]);
            return surveilTypeArray;
        }
        String[] surveilTypeArray = new String[0];
        return surveilTypeArray;
    }

    /**
     * Adds each entry's getCount1() into the slot chosen by the last two characters of its key,
     * then returns the same array it was given. For example, a key ending in "03" adds to
     * counts[2], and two keys both ending in "03" add together.
     */
    private int[] accumulateMonthCounts(int[] counts, HashMap<String, IMonthVioBean> monthViolations) {
        // A null map throws NullPointerException at keySet().
        for (String key : monthViolations.keySet()) {
            // A key shorter than two characters makes substring throw
            // StringIndexOutOfBoundsException. Keys ending in anything other than 01 to 12 match
            // no branch and are ignored.
            String monthKey = key.substring(key.length() - 2, key.length());

            if (monthKey.equals("01")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[0] += monthVioBean.getCount1();
            } else if (monthKey.equals("02")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[1] += monthVioBean.getCount1();
            } else if (monthKey.equals("03")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[2] += monthVioBean.getCount1();
            } else if (monthKey.equals("04")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[3] += monthVioBean.getCount1();
            } else if (monthKey.equals("05")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[4] += monthVioBean.getCount1();
            } else if (monthKey.equals("06")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[5] += monthVioBean.getCount1();
            } else if (monthKey.equals("07")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[6] += monthVioBean.getCount1();
            } else if (monthKey.equals("08")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[7] += monthVioBean.getCount1();
            } else if (monthKey.equals("09")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[8] += monthVioBean.getCount1();
            } else if (monthKey.equals("10")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[9] += monthVioBean.getCount1();
            } else if (monthKey.equals("11")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[10] += monthVioBean.getCount1();
            } else if (monthKey.equals("12")) {
                IMonthVioBean monthVioBean = monthViolations.get(key);

                counts[11] += monthVioBean.getCount1();
            }

        }

        return counts;
    }

    /**
     * Sends the id number, id name and user name as one StatisticParam and returns the response
     * data as it arrives. execute() is called directly, with no buffer involved.
     */
    public IStatisticListResult getStatisticList(String sfzmhm, String sfzmmc, String username)
            throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        try {

            StatisticParam param = new StatisticParam(sfzmhm, sfzmmc, username);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withData(param)
                    .withAppid(getAppSessionKey()).build();
            StatisticListService service = new StatisticListService(AppConfig.blank, requestParam);
            @SuppressWarnings("unchecked")
            ResponseObject<IStatisticListResult> response = service.execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }

        } catch (ExecuteException ex) {
            throw new ServiceExecuteException(ex.getCause());
        } catch (NetworkFialedException ex) {
            throw new ServiceNetworkFailedException(ex);
        }
    }

    /**
     * Passes cjjg, hphm, hpzl and wfxw as one MyIllegalDetailParam and returns the
     * ISurveilInfoBean list from the response without changing it.
     */
    public List<ISurveilInfoBean> getIllegalDetails(String cjjg, String hphm, String hpzl, String wfxw)
            throws ServiceResultException, ServiceExecuteException, ServiceNetworkFailedException {
        try {
            MyIllegalDetailParam param = new MyIllegalDetailParam(cjjg, hphm, hpzl, wfxw);
            IRequestParam requestParam = new RequestParam.RequestParamBuilder<>().withData(param)
                    .withAppid(getAppSessionKey()).build();
            MyIllegalViostaDetailService service = new MyIllegalViostaDetailService(AppConfig.blank, requestParam);
            @SuppressWarnings("unchecked")
            ResponseList<ISurveilInfoBean> response = service.execute();
            if (response.isSuccess()) {
                return response.getData();
            } else {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            }
        } catch (ExecuteException ex) {
            throw new ServiceExecuteException(ex.getCause());
        } catch (NetworkFialedException ex) {
            throw new ServiceNetworkFailedException(ex);
        }
    }

}
