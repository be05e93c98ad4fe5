/*
 * Carries the outcome of a login: the user's profile, a ticket string, a session id and two maps
 * keyed by app id. The sids map is created here and filled through saveSid and removeSid, and
 * getSids hands out an unmodifiable live view of it. The APPST map must be supplied by setAPPST
 * before getAPPST, getSt, setSt or hasST are used.
 */
package com.zenmetec.app.services.entity.user;

import com.zenmetec.app.serverservices.entity.user.IUserLoginResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class UserLoginResult implements IUserLoginResult<UserInfo> {

	private String userHost;
	private String sid;
	private String APPTGT;
	private String enctn;
	/**
	 * Null until setAPPST is called. The ST helpers below use it directly, reading and writing the
	 * caller's own map.
	 */
	private Map<String, String> APPST = null;
	private Map<String, String> sids = new HashMap<String, String>();
	private UserInfo userinfo;//用户实体信息
	
	public UserLoginResult() {
		// The view wraps sids once, so later saveSid and removeSid calls show through getSids
		// without rebuilding it.
		sidsReadonly = Collections.unmodifiableMap(sids);
	}
	
	private final Map<String, String> sidsReadonly;
	private Map<String, String> appStsReadonly;

	@Override
	public String getAPPTGT() {
		return APPTGT;
	}

	@Override
	public Map<String, String> getAPPST() {
		// The view is built on the first call and then reused, so it wraps whichever map APPST
		// held at that moment.
		if (appStsReadonly == null) {
			appStsReadonly = Collections.unmodifiableMap(APPST);
		}
		return appStsReadonly;
	}

	public void setAPPTGT(String appTgt) {
		this.APPTGT = appTgt;
	}

	public void setAPPST(Map<String, String> appSt) {
		this.APPST = appSt;
	}

	@Override
	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

	@Override
	public Map<String, String> getSids() {
		return sidsReadonly;
	}

	public void removeSid(String appId) {
		// An absent id is ignored, so removing the same id twice has no effect.
		if (sids.containsKey(appId)) {
			sids.remove(appId);
		}
	}

	public void saveSid(String appId, String sidInfo) {
		sids.put(appId, sidInfo);

	}

	public String getSt(String appId) {
		return APPST.get(appId);
	}

	public void setSt(String appId, String stInfo) {
		APPST.put(appId, stInfo);
	}

	public boolean hasSid(String appId) {
		return sids.containsKey(appId);
	}

	public boolean hasST(String appId) {
		// True only when the entry exists and its value is not null, empty or whitespace. For
		// example, a stored "  " gives false even though getSt returns it.
		return APPST.containsKey(appId) && StringUtils.isNotBlank(APPST.get(appId));
	}

	public String getSid(String appId) {
		return sids.get(appId);
	}

	public String getAppIdBySid(String sid) {
		// Scans sids one entry at a time, comparing values, and returns the key of the first
		// match. HashMap order is unspecified, so if two apps share a sid, either app id may come
		// back.
		Iterator<Map.Entry<String, String>> iterator = sids.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			if (entry.getValue().equals(sid)) {
				return entry.getKey();
			}
		}
		// Reached only when no entry holds the given sid.
		throw new IllegalArgumentException("sid not exist.");
	}

	@Override
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	@Override
	public String getUserHost() {
		return userHost;
	}

	public void setUserHost(String userHost) {
		this.userHost = userHost;
	}

	@Override
	public String getEnctn() {
		return enctn;
	}

	public void setEnctn(String enctn) {
		this.enctn = enctn;
	}

}
