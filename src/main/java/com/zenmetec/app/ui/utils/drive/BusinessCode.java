/*
 * Pairs licence and vehicle business types with display names and feature id strings.
 */
package com.zenmetec.app.ui.utils.drive;

public enum BusinessCode {

    EXPIRE("期满换证","2001"),
    DAMAGE("损毁换证","2013"),
    OVERAGE("超龄换证","2002"),
    LOSS("遗失补证","2003"),
    DELAYED_RENEWAL("延期换证","2004"),
    DEFERRED_EXAMINATION("延期审验","2012"),
    DELAYED_PROVE("延期提交身体证明","2006"),
    /**
     * "1001" is also the businessType value the plate-selection tasks compare against.
     */
    CHOOSE_PLATE("预选车牌号","1001"),
    CHANGE_DRIVE_CONTACT("变更联系方式","2011");

    private String businessName;
    /**
     * Ids are unique only within this enum: "2002" means overage renewal here but something else
     * in AppMessageBusinessCode.
     */
    private String featureId;

    private BusinessCode(String businessName, String featureId) {
        this.businessName = businessName;
        this.featureId = featureId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getFeatureId() {
        return featureId;
    }

}
