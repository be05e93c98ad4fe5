package com.zenmetec.app.serverservices.entity;

/**
 * Read-only request made of two Strings; nothing here checks the format of the subject or the
 * serial number.
 */
public interface IProcessPreaprintParam {
    /**
     * @return 考试科目
     */
    public String getKskm();
    /**
     * @return 流水号
     */
    public String getLsh();
}
