/*
 * Serializable holder of a list of IStatisticResult subtypes, read and replaced as a whole through
 * getVios and setVios.
 */
package com.zenmetec.app.serverservices.entity;

import java.io.Serializable;
import java.util.List;

public interface IStatisticListResult <T extends IStatisticResult> extends Serializable{
    public List<T> getVios();
    public void setVios(List<T> vios);
}
