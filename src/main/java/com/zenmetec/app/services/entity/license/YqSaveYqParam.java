/*
 * Bundles three text values for a save request. The constructor takes all three at once and there
 * is no empty constructor; the getters implement IYqSaveYqParam, and plain setters allow later
 * changes.
 */
package com.zenmetec.app.services.entity.license;

import com.zenmetec.app.serverservices.entity.license.IYqSaveYqParam;

public class YqSaveYqParam implements IYqSaveYqParam {

    private String qtyy;
    private String sgsx;
    private String yqyy;

    public YqSaveYqParam(String qtyy, String sgsx, String yqyy) {
        this.qtyy = qtyy;
        this.sgsx = sgsx;
        this.yqyy = yqyy;
    }

    @Override
    public String getQtyy() {
        return qtyy;
    }

    @Override
    public String getSgsx() {
        return sgsx;
    }

    @Override
    public String getYqyy() {
        return yqyy;
    }


    public void setQtyy(String qtyy) {
        this.qtyy = qtyy;
    }

    public void setSgsx(String sgsx) {
        this.sgsx = sgsx;
    }

    public void setYqyy(String yqyy) {
        this.yqyy = yqyy;
    }


}
