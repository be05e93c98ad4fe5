/*
 * Holds one map point as a Serializable object, so it can travel in Bundles and Intent extras. Its
 * coordinates default to -1, and WorkSiteActivity treats the exact pair -1,-1 as having no
 * position to navigate to.
 */
package com.zenmetec.app.ui.activity.pointMap;

import java.io.Serializable;

public class PointEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 名称
     */
    public String title;
    public String address;
    public double longitude = -1;
    public double latitude = -1;
    public String tel;
    public int mapPointIconResId = 0;
    /**
     * 备用属性
     */
    public Object other;
    /**
     * 序号
     */
    public int index = 0;

    public PointEntity(String title, String address) {
        super();
        this.title = title;
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Expects "longitude,latitude": for " 116.4 , 39.9" it sets longitude 116.4 and latitude 39.9.
     * A null or comma-less string changes nothing, and a non-numeric part throws
     * NumberFormatException.
     */
    public void setGps(String gps) {
        if (gps != null && gps.contains(",")) {
            String[] array = gps.split(",");
            this.longitude = Double.parseDouble(array[0].trim());
            this.latitude = Double.parseDouble(array[1].trim());
        }
    }
}
