/*
 * Wraps the vehicle inspection reservation server calls: checking a vehicle's status, listing
 * bookable dates, time slots and stations, saving, listing and cancelling reservations, and
 * fetching the vehicle type catalog, QR code and captcha images. Each call builds an IRequestParam
 * carrying the app session key and business type "1", runs one service object, and turns a failed
 * response or client exception into a service exception. The static sessionId is passed as the
 * Fzjg value by most calls, so it has to be set before they run. Saving or cancelling expires the
 * buffered reservation list data. getResvDates turns the server's dated records into a day-by-day
 * list through fillDays, formatDay and isSameDay.
 */
package com.zenmetec.app.manager.vehicle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenmetec.app.common.utils.AppConfig;
import com.zenmetec.app.common.utils.CalendarUtils;
import com.zenmetec.app.communication.CommResponse;
import com.zenmetec.app.communication.ResponseCode;
import com.zenmetec.app.communication.ResponseList;
import com.zenmetec.app.communication.ResponseObject;
import com.zenmetec.app.communication.jsonclient.ExecuteException;
import com.zenmetec.app.communication.jsonclient.NetworkFialedException;
import com.zenmetec.app.manager.BaseUserService;
import com.zenmetec.app.manager.entity.CllxEntity;
import com.zenmetec.app.manager.entity.date.DateEntity;
import com.zenmetec.app.manager.exception.ServiceExecuteException;
import com.zenmetec.app.manager.exception.ServiceNetworkFailedException;
import com.zenmetec.app.manager.exception.ServiceResultException;
import com.zenmetec.app.serverservices.entity.IRequestParam;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyCheckStatusResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyListResvInfoResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusBaseResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyMainBusTopResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvDurationResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyResvStationsResult;
import com.zenmetec.app.serverservices.entity.vehicle.INsyyStationAvalTimeResult;
import com.zenmetec.app.services.RequestParam;
import com.zenmetec.app.services.entity.XHParam;
import com.zenmetec.app.services.entity.vehicle.NsyyCheckStatusResult;
import com.zenmetec.app.services.entity.vehicle.NsyyListResvInfoResult;
import com.zenmetec.app.services.entity.vehicle.NsyyResvDurationParam;
import com.zenmetec.app.services.entity.vehicle.NsyyResvStationsParam;
import com.zenmetec.app.services.entity.vehicle.NsyySaveResvInfoParam;
import com.zenmetec.app.services.entity.vehicle.NsyyStationAvalTimeParam;
import com.zenmetec.app.services.impl.CaptchaService;
import com.zenmetec.app.services.vechicle.NsyyCancelResvService;
import com.zenmetec.app.services.vechicle.NsyyCheckStatusService;
import com.zenmetec.app.services.vechicle.NsyyListResvInfoService;
import com.zenmetec.app.services.vechicle.NsyyMainBusService;
import com.zenmetec.app.services.vechicle.NsyyQrCodeResvService;
import com.zenmetec.app.services.vechicle.NsyyResvDurationService;
import com.zenmetec.app.services.vechicle.NsyyResvStationService;
import com.zenmetec.app.services.vechicle.NsyySaveResvInfoService;
import com.zenmetec.app.services.vechicle.NsyySelAreaService;
import com.zenmetec.app.services.vechicle.NsyyStationAvalTimeService;
import com.zenmetec.app.support.databuffer.BufService;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public methods share one error mapping: a response whose isSuccess is false becomes a
 * ServiceResultException with the server code and message, ExecuteException becomes
 * ServiceExecuteException, and NetworkFialedException becomes ServiceNetworkFailedException.
 */
public class NsyyManager extends BaseUserService {

    /**
     * Shared by every instance and read at call time as the Fzjg value of most requests; a static
     * String is null until something assigns it.
     */
    public static String sessionId;


    /**
     * Sends provinceCode as the data and pwd, not sessionId, as the Fzjg value, then returns the
     * response object as is, with no null check.
     */
    public NsyyCheckStatusResult selectArea(String provinceCode, String pwd)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            XHParam data = new XHParam(provinceCode);

            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withData(data)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(pwd)
                    .build();

            // The raw ResponseObject cast gives the typed view; a wrong payload type would surface
            // only when the data is used.
            ResponseObject<NsyyCheckStatusResult> response = (ResponseObject) new NsyySelAreaService(AppConfig.blank,
                    param).execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                NsyyCheckStatusResult ret = response.getData();

                return ret;
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }


    /**
     * Like selectArea, this passes pwd as Fzjg, but it also sends function id "1007" and expects a
     * list of results.
     */
    public INsyyCheckStatusResult checkStatus(String vehicleNumber, String pwd) throws ServiceExecuteException,
            ServiceResultException, ServiceNetworkFailedException {

        try {
            XHParam data = new XHParam(vehicleNumber);

            IRequestParam param = new RequestParam.RequestParamBuilder<>()
                    .withData(data)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(pwd)
                    .withGnid("1007")
                    .build();

            ResponseList<INsyyCheckStatusResult> response = (ResponseList) new NsyyCheckStatusService(AppConfig.blank,
                    param).execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                List<INsyyCheckStatusResult> ret = response.getData();
                // A null or empty list is reported as C000015 rather than returned, so callers can
                // rely on getting a record.
                if (ret == null || ret.size() == 0) {
                    throw new ServiceResultException(ResponseCode.C000015.name(), ResponseCode.C000015.getMessage());
                }
                // Only the first record is used; any further records in the list are ignored.
                ret.get(0).isValidated();
                return ret.get(0);
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * Builds the reservation from the vehicle and phone fields and sends it with sessionId as
     * Fzjg.
     */
    public String saveResvInfo(String vehicleNumber, String vehicleType, String vin, String engineNumber,
            String phone, String stationCode,String resvTime)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {
            NsyySaveResvInfoParam data = new NsyySaveResvInfoParam(vehicleNumber, vehicleType, vin, engineNumber,
                    phone);

            // The reservation time travels in the captcha slot of the request, not in the data
            // object.
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(data)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(sessionId)
                    .withGnid("1007")
                    .withCaptcha(resvTime).build();

            CommResponse response = new NsyySaveResvInfoService(AppConfig.blank, param).execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                //更新已预约数据
                BufService.get().expireBuf(NsyyListResvInfoResult.class, true);
                // The buffer expiry above runs only after a successful save, so the next
                // reservation list read is not served from stale buffered data; the method returns
                // the server's response code, not data.
                return response.getCode();
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * Here the captcha argument fills the Fzjg slot and lsh is the data; the service answers with
     * a raw image stream rather than a JSON response.
     */
    public Bitmap getQrCode(String lsh, String captcha)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            XHParam data = new XHParam(lsh);

            IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(data)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(captcha)
                    .build();

            InputStream input = (InputStream) new NsyyQrCodeResvService(AppConfig.blank, param).execute();
            // A null stream is the only failure checked after execution and maps to C100008.
            if (input == null) {
                throw new ServiceResultException(ResponseCode.C100008.toString(),
                        ResponseCode.C100008.getMessage());
            } else {
                // BitmapFactory returns null for bytes it cannot decode, so callers can still get
                // null here without an exception.
                Bitmap b = BitmapFactory.decodeStream(input);

                return b;
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * 获取可预约日期集合
     */
    public List<DateEntity> getResvDates(String hpzl, String hphm)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        // Requests the dated records for hpzl, then expands the span from the first record's date
        // to the last record's into one DateEntity per calendar day; hphm is not sent.
        List<DateEntity> result = null;

        // 组装参数
        NsyyResvDurationParam queryParam = new NsyyResvDurationParam(hpzl);
        IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(queryParam)
                .withAppid(getAppSessionKey())
                .withBusinessType("1")
                .withBusinessTypeFzjg(sessionId)
                .withGnid("1007")
                .build();

        NsyyResvDurationService service = new NsyyResvDurationService(AppConfig.blank, param);
        try {
            ResponseList<INsyyResvDurationResult> response = (ResponseList) service.execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                List<INsyyResvDurationResult> data = response.getData();
                if (data == null || data.size() == 0) {
                    throw new ServiceResultException(ResponseCode.C000015.name(), ResponseCode.C000015.getMessage());
                }

                // 下面代码与服务返回数据有关系，最多只能跨两月数据
                result = new ArrayList<DateEntity>();
                // Parsing with yyyy-MM-dd gives midnight times, which fillDays relies on when it
                // compares whole days.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar start = Calendar.getInstance();
                // The first and last records are taken as the span's start and end, so the server
                // list is assumed to be in date order.
                start.setTime(sdf.parse(data.get(0).getRevTime()));
                Calendar end = Calendar.getInstance();
                end.setTime(sdf.parse(data.get(data.size() - 1).getRevTime()));

                // Only the month field is compared, not the year. If the first record falls on the
                // 28th and the last on the 3rd of the next month, the first pass yields the 28th
                // to month end and the second pass days 1 to 3.
                if (start.get(Calendar.MONTH) == end.get(Calendar.MONTH)) {
                    fillDays(start, data, sdf, result);
                } else {
                    fillDays(start, data, sdf, result); // 填第一个月的数据
                    fillDays(end, data, sdf, result); // 填第二个月的数据
                }

                return result;
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        } catch (ParseException e) {
            // A malformed revTime surfaces as ServiceExecuteException, the same type used for
            // execution failures.
            throw new ServiceExecuteException(e);
        }
    }


    /**
     * Compares calendar fields, so two instants on the same day but at different times of day
     * count as equal.
     */
    private boolean isSameDay(Calendar day1, Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
                && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
                && day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH);
    }


    /**
     * MONTH is zero-based, hence the +1; month index 0 and day 5 give "YYYY-01-05", the same
     * pattern getResvDates parses.
     */
    private String formatDay(Calendar day) {
        StringBuilder sb = new StringBuilder();
        sb.append(day.get(Calendar.YEAR))
                .append("-")
                .append(String.format("%02d", day.get(Calendar.MONTH) + 1))
                .append("-")
                .append(String.format("%02d", day.get(Calendar.DAY_OF_MONTH)));
        return sb.toString();
    }


    /**
     * Walks every day of cd's month and keeps those between the first and last record dates
     * inclusive. Cd itself is changed: it ends on the month's last day.
     */
    private void fillDays(Calendar cd, List<INsyyResvDurationResult> data, SimpleDateFormat sdf,
            List<DateEntity> result) throws ParseException {
        // The bounds are parsed again from the list here, so they do not depend on the Calendar
        // passed in, which the loop changes.
        Calendar begin = Calendar.getInstance();
        begin.setTime(sdf.parse(data.get(0).getRevTime()));
        Calendar end = Calendar.getInstance();
        end.setTime(sdf.parse(data.get(data.size() - 1).getRevTime()));
        Calendar c = Calendar.getInstance();
        // 本月天数
        int monthCount = CalendarUtils.getLastDayOfMonth(cd);
        DateEntity entity;
        // Starting at 1 and going to the month's day count touches each valid date once; setting
        // DATE keeps cd's midnight time, so compareTo below compares whole days.
        for (int i = 1; i <= monthCount; i++) {
            cd.set(Calendar.DATE, i);
            // Calendar.compareTo yields exactly 1, 0 or -1, so these tests skip days after the
            // last record and before the first.
            if (cd.compareTo(end) == 1) {
                continue;
            }
            if (cd.compareTo(begin) == -1) {
                continue;
            }
            // Days inside the span but with no server record stay in the list with cancel tag 0.
            entity = new DateEntity();
            entity.setCancelTag(0);
            entity.setCheckStatus(false);
            entity.setDay(formatDay(cd));
            // Every record is parsed again for each day; a matching record sets tag 1 when its
            // cancel flag is true and 2 otherwise, and a later record on the same day overwrites
            // an earlier one.
            for (INsyyResvDurationResult item : data) {
                c.setTime(sdf.parse(item.getRevTime()));
                if (isSameDay(cd, c)) {
                    if (item.getCancelTag()) {
                        entity.setCancelTag(1);
                    } else {
                        entity.setCancelTag(2);
                    }
                    entity.setDay(formatDay(c));
                }
            }
            result.add(entity);
        }
    }


    /**
     * Sends resvDate and lsh with sessionId as Fzjg; resvPlace is not sent.
     */
    public List<INsyyStationAvalTimeResult> getStationAvalTimes(String resvDate, String lsh, String resvPlace)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            NsyyStationAvalTimeParam data = new NsyyStationAvalTimeParam(resvDate, lsh);

            IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(data)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(sessionId)
                    .withGnid("1007")
                    .build();

            ResponseList<INsyyStationAvalTimeResult> response = (ResponseList) new NsyyStationAvalTimeService(
                    AppConfig.blank, param).execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                // Unlike checkStatus, a null or empty list is passed back as is rather than raised
                // as C000015.
                List<INsyyStationAvalTimeResult> result = response.getData();
                return result;
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * Linear search for the first catalog entry whose xh equals cllxId, returning its drive types;
     * null when nothing matches.
     */
    private List<INsyyMainBusBaseResult> findDriveTypes(String cllxId,
            ArrayList<INsyyMainBusResult<INsyyMainBusBaseResult>> types) {
        List<INsyyMainBusBaseResult> result = null;
        for (INsyyMainBusResult<INsyyMainBusBaseResult> type : types) {
            if (type.getXh().equals(cllxId)) {
                result = type.getQdlx();
                break;
            }
        }
        return result;
    }


    /**
     * Same search as findDriveTypes but returns the entry's vehicle attributes; null when no xh
     * matches.
     */
    private List<INsyyMainBusBaseResult> findVehicleAttrs(String cllxId,
            ArrayList<INsyyMainBusResult<INsyyMainBusBaseResult>> types) {
        List<INsyyMainBusBaseResult> result = null;
        for (INsyyMainBusResult<INsyyMainBusBaseResult> type : types) {
            if (type.getXh().equals(cllxId)) {
                result = type.getClsx();
                break;
            }
        }
        return result;
    }


    /**
     * Fetches reservations for a plate type and number, then keeps only those matching queryType;
     * queryStartTime is not sent.
     */
    public List<INsyyListResvInfoResult> getResvList(String queryStartTime, String queryType, String hpzl, String hphm,
            String captcha)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        
    	List<INsyyListResvInfoResult> resultList = null;
        // The plate values go as a plain map instead of a param object; captcha fills the Fzjg
        // slot.
        Map<String, String> m = new HashMap<String, String>();
        m.put("hpzl", hpzl);
        m.put("hphm", hphm);
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withData(m)
                    .withGnid("1007")
                    .withBusinessTypeFzjg(captcha)
                    .build();

            // This is the only call here that uses fetchResponse instead of execute.
            ResponseList<INsyyListResvInfoResult> response = (ResponseList) new NsyyListResvInfoService(
                    AppConfig.blank, param).fetchResponse();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                List<INsyyListResvInfoResult> result = response.getData();
                if (result == null || result.size() == 0) {
                    throw new ServiceResultException(ResponseCode.C000015.name(), ResponseCode.C000015.getMessage());
                }
                // 按queryType过滤数据
                List<INsyyListResvInfoResult> list = new ArrayList<INsyyListResvInfoResult>();
                // "0" keeps ZT "-1"; "1" keeps ZT "-2" or "1" with JYBJ "0"; "2" keeps the same ZT
                // values with JYBJ "1", "2" or "3". A record with ZT "1" and JYBJ "2" appears only
                // for "2", and any other queryType keeps nothing.
                for (INsyyListResvInfoResult r : result) {
                    if (queryType.equals("0")) {
                        if ("-1".equals(r.getZT())) {
                            list.add(r);
                        }
                    } else if (queryType.equals("1")) {
                        if (("-2".equals(r.getZT()) || "1".equals(r.getZT())) && "0".equals(r.getJYBJ())) {
                            list.add(r);
                        }
                    } else if (queryType.equals("2")) {
                        if (("-2".equals(r.getZT()) || "1".equals(r.getZT())) &&
                                ("1".equals(r.getJYBJ()) || "2".equals(r.getJYBJ()) || "3".equals(r.getJYBJ()))) {
                            list.add(r);
                        }
                    }
                }
                // An empty filtered list raises C000015 just like an empty server list, so callers
                // never receive an empty list.
                if (list == null || list.size() == 0) {
                    throw new ServiceResultException(ResponseCode.C000015.name(), ResponseCode.C000015.getMessage());
                }
                resultList = list;
            }
            return resultList;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * Cancels the reservation identified by lsh, sending captcha in the captcha slot and sessionId
     * as Fzjg.
     */
    public String cancelResv(String lsh, String captcha)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            XHParam data = new XHParam(lsh);

            IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(data)
                    .withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(sessionId)
                    .withGnid("1007")
                    .withCaptcha(captcha).build();

            CommResponse response = new NsyyCancelResvService(AppConfig.blank, param).execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                //更新已预约数据
                BufService.get().expireBuf(NsyyListResvInfoResult.class, true);
                // As in saveResvInfo, the buffered reservation list expires only after success,
                // and the server's code is returned.
                return response.getCode();
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * 获取场站
     */
    public List<INsyyResvStationsResult> getResvStations(String regionCode, String countyCode, String resvDate,
            String resvHour, String regionCode2, String resvDate2, String resvHour2, String resvDate3,
            String captcha)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {

        try {

            // The param's constructor takes its arguments in a different order from this method's
            // parameters, with regionCode2 first and resvDate2 last; resvHour2, resvDate3 and
            // captcha are not sent.
            NsyyResvStationsParam data = new NsyyResvStationsParam(regionCode2, regionCode, countyCode, resvHour,
                    resvDate, resvDate2);

            IRequestParam param = new RequestParam.RequestParamBuilder<>().withData(data)
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(sessionId)
                    .withGnid("1007")
                    .withAppid(getAppSessionKey()).build();

            ResponseList<INsyyResvStationsResult> response = (ResponseList) new NsyyResvStationService(
                    AppConfig.blank, param).execute();
            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                List<INsyyResvStationsResult> result = response.getData();
                return result;
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }


    /**
     * Reads the catalog top result and packs it into a CllxEntity: the vehicle type list, fuel
     * types, and per-type drive types and attributes keyed by xh. The captcha argument is not
     * sent.
     */
    public CllxEntity getVehicleTypes(String captcha)
            throws ServiceExecuteException, ServiceResultException, ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withBusinessTypeFzjg(sessionId)
                    .withGnid("1007")
                    .build();

            ResponseObject<INsyyMainBusTopResult<INsyyMainBusBaseResult, INsyyMainBusResult<INsyyMainBusBaseResult>>> response = (ResponseObject) new NsyyMainBusService(
                    AppConfig.blank, param).execute();

            if (!response.isSuccess()) {
                throw new ServiceResultException(response.getCode(), getErrorMessage(response));
            } else {
                INsyyMainBusTopResult<INsyyMainBusBaseResult, INsyyMainBusResult<INsyyMainBusBaseResult>> result = response
                        .getData();

                ArrayList<INsyyMainBusResult<INsyyMainBusBaseResult>> cllxs = result.getCllx();
                CllxEntity cllxEntity = new CllxEntity();

                Map<String, List<INsyyMainBusBaseResult>> drivertypes = new HashMap<String, List<INsyyMainBusBaseResult>>();
                Map<String, List<INsyyMainBusBaseResult>> vehicleAttrs = new HashMap<String, List<INsyyMainBusBaseResult>>();

                // Each lookup rescans the whole list, so if two entries share an xh, both map to
                // the first entry's lists.
                for (INsyyMainBusResult<INsyyMainBusBaseResult> t : cllxs) {
                    drivertypes.put(t.getXh(), findDriveTypes(t.getXh(), cllxs));
                    vehicleAttrs.put(t.getXh(), findVehicleAttrs(t.getXh(), cllxs));
                }
                cllxEntity.setFuelTypes(result.getRylx()); // 燃料类型
                cllxEntity.setVehicleTypes(cllxs);
                cllxEntity.setDriveTypes(drivertypes);
                cllxEntity.setVehicleAttrs(vehicleAttrs);
                return cllxEntity;
            }
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }

    }


    /**
     * Fetches the captcha image with sessionId as Fzjg; unlike getQrCode, there is no null check
     * on the stream and no ServiceResultException path.
     */
    public Bitmap getCaptcha()
            throws ServiceExecuteException, ServiceNetworkFailedException {
        try {
            IRequestParam param = new RequestParam.RequestParamBuilder<>().withAppid(getAppSessionKey())
                    .withBusinessType("1")
                    .withGnid("1007")
                    .withBusinessTypeFzjg(sessionId)
                    .build();

            InputStream response = (InputStream) new CaptchaService(AppConfig.blank, param).execute();


            // The stream is decoded directly; undecodable bytes give a null Bitmap rather than an
            // exception.
            Bitmap b = BitmapFactory.decodeStream(response);

            return b;
        } catch (ExecuteException e) {
            throw new ServiceExecuteException(e);
        } catch (NetworkFialedException e) {
            throw new ServiceNetworkFailedException(e);
        }
    }
}
