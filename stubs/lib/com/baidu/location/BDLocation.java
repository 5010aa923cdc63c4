// Stands in for the Baidu location SDK's BDLocation (plain stand-in): one fix, built by whoever hands it to a
// LocationClient.
package com.baidu.location;

public class BDLocation {
	private double latitude, longitude;
	private String addrStr, city, district;

	public double getLatitude() { return latitude; }
	public void setLatitude(double latitude) { this.latitude = latitude; }
	public double getLongitude() { return longitude; }
	public void setLongitude(double longitude) { this.longitude = longitude; }
	public String getAddrStr() { return addrStr; }
	public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getDistrict() { return district; }
	public void setDistrict(String district) { this.district = district; }
}
