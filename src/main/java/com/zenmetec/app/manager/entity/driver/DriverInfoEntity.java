/*
 * Plain holder for one driver-related record with code, number, category, address, contact,
 * description and memo, all strings that start as null. Each has only a getter and setter, nothing
 * is validated, and nothing links one field to another.
 */
package com.zenmetec.app.manager.entity.driver;

/**
 * Unlike the serializable entities beside it, this class does not implement Serializable.
 */
public class DriverInfoEntity {
    private String code;
    private String number;
    private String category;
    private String address;
    private String contact;
    private String description;
    private String memo;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Stored as a String, so leading zeros and non-digit characters are kept as given.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
