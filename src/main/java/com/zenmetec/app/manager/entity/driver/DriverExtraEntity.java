/*
 * Plain holder for an owner's name, id, phone and address, each a string read and written only
 * through its own getter and setter.
 */
package com.zenmetec.app.manager.entity.driver;

/**
 * It does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
public class DriverExtraEntity {
    private String ownerName;
    private String ownerId;
    private String ownerPhone;
    private String ownerAddress;

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }
}
