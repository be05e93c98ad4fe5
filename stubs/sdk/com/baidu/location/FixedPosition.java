// Stand-in for the Baidu location SDK, which cannot be had here: the fixed test position that the
// stand-in location client reports and the stand-in geo-coder knows. It is read from the settings
// LOCATION_LATITUDE, LOCATION_LONGITUDE, LOCATION_RADIUS, LOCATION_PROVINCE, LOCATION_CITY,
// LOCATION_CITYCODE, LOCATION_DISTRICT, LOCATION_STREET, LOCATION_STREETNUMBER and LOCATION_ADDRESS:
// a system property of that name first, else the key in assets/config.properties (read as UTF-8).
package com.baidu.location;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public final class FixedPosition {

	private static Properties config;

	private FixedPosition() {
	}

	/** The setting, or null when it is set nowhere. */
	public static synchronized String setting(String key) {
		String value = System.getProperty(key);
		if (value != null) {
			return value;
		}
		if (config == null) {
			config = new Properties();
			try (InputStream in = FixedPosition.class.getResourceAsStream("/assets/config.properties")) {
				if (in != null) {
					config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				}
			} catch (Exception e) {
				// no settings: no position
			}
		}
		return config.getProperty(key);
	}

	/** The test position as a new location, or null when no latitude and longitude are set. */
	public static BDLocation location() {
		String lat = setting("LOCATION_LATITUDE");
		String lng = setting("LOCATION_LONGITUDE");
		if (lat == null || lng == null) {
			return null;
		}
		BDLocation location = new BDLocation();
		try {
			location.latitude = Double.parseDouble(lat.trim());
			location.longitude = Double.parseDouble(lng.trim());
		} catch (NumberFormatException e) {
			return null;
		}
		String radius = setting("LOCATION_RADIUS");
		location.radius = radius == null ? 30f : Float.parseFloat(radius.trim());
		location.province = setting("LOCATION_PROVINCE");
		location.city = setting("LOCATION_CITY");
		location.cityCode = setting("LOCATION_CITYCODE");
		location.district = setting("LOCATION_DISTRICT");
		location.street = setting("LOCATION_STREET");
		location.streetNumber = setting("LOCATION_STREETNUMBER");
		location.addrStr = setting("LOCATION_ADDRESS");
		return location;
	}
}
