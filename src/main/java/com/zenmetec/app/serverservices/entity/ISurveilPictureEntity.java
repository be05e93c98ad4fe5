/*
 * Serializable, mutable pair linking an xh string to a pic string.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;

public interface ISurveilPictureEntity extends Serializable {
    public void setXh(String xh);

    public void setPic(String pic);

    public String getXh();

    public String getPic();

}
