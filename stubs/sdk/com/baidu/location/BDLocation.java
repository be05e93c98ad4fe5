// Stand-in for the Baidu location SDK, which cannot be had here: one position fix with its address,
// as the stand-in LocationClient reports it (see FixedPosition).
package com.baidu.location;

public class BDLocation {

	double latitude;
	double longitude;
	float radius;
	String addrStr;
	String province;
	String city;
	String cityCode;
	String district;
	String street;
	String streetNumber;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
