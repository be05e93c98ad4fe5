/*
 * Maps two-digit plate-type codes from the business interface to vehicle type names, with each
 * constant also holding a one-character label and a plate color. getHpType finds a code by linear
 * scan over all constants, and UNKONW's empty strings serve as the fallback.
 */
package com.zenmetec.app.support;

/**
 * 业务接口返回的车辆号码牌照类型定义
 *
 *
 */
public enum HPType {
    /**
     * 大型汽车
     */
    H01("黄", "01", "大型汽车", "黄色"),
    /**
     * 小型汽车
     */
    H02("蓝", "02", "小型汽车", "蓝色"),
    /**
     * 使馆汽车
     */
    H03("黑", "03", "使馆汽车", "黑色"),
    /**
     * 领馆汽车
     */
    H04("黑", "04", "领馆汽车", "黑色"),
    /**
     * 境外汽车
     */
    H05("境", "05", "境外汽车", "黑色"),
    /**
     * 两、三轮摩托车
     */
    H07("摩", "07", "两、三轮摩托车", "黄色"),
    /**
     * 轻便摩托车
     */
    H08("轻", "08", "轻便摩托车", "蓝色"),
    /**
     * 农用运输车
     */
    H13("农", "13", "农用运输车", "黄色"),
    /**
     * 拖拉机
     */
    H14("拖", "14", "拖拉机", "黄色"),
    /**
     * 挂车
     */
    H15("挂", "15", "挂车", "黄色"),
    /**
     * 教练汽车
     */
    H16("教", "16", "教练汽车", "黄色"),
    /**
     * 临时入境汽车
     */
    H20("临", "20", "临时入境汽车", "白色"),
    /**
     * 警用汽车
     */
    H23("警", "23", "警用汽车", "白色"),
    /**
     * 未知的类型
     */
    UNKONW("", "", "", "");
    
    
    private String hpIndentification;
    
    /**
     * Two-digit string key matched exactly by getHpType.
     */
    private String hpCode;
    
    private String hpType;
    
    private String hpColor;
    
    private HPType(String hpIndentification, String hpCode, String hpType, String hpColor) {
        this.hpIndentification = hpIndentification;
        this.hpCode = hpCode;
        this.hpType = hpType;
        this.hpColor = hpColor;
    }
    

    /**
     * 根据号牌种类代码, 返回对应的车辆类型
     *
     * @param code 号牌种类代码
     * @return 车辆的类型, 找不到时返回空字符串
     */
    public static String getHpType(String code) {
        
        if (code != null) {
            for (HPType type : HPType.values()) {
                // The match is an exact string comparison, so "2" does not find H02's "02". Codes
                // are distinct, so at most one constant matches; "16" gives 教练汽车.
                if (type.hpCode.equals(code))
                    return type.hpType;
            }
        }

        // Reached for null or unmatched codes, and returns UNKONW's empty type name.
        return UNKONW.hpType;
    }
}
