/*
 * Pairs four photo-check states with single-digit codes and display messages, exposing only
 * per-constant getters.
 */
package com.zenmetec.app.ui.utils.type;

import java.io.Serializable;

/**
 * 照片核查状态类型
 */
public enum PhotoVerifyStatus implements Serializable {
    VERIFY_ING("0", "审核中..."),
    VERIFY_SUCCESS("1", "审核通过"),
    VERIFY_FAIL("2", "审核失败"),
    /**
     * The codes skip "3": "4" belongs to this constant.
     */
    VERIFY_CANCEL("4", "取消事故"),;


    PhotoVerifyStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    private String code;

    private String message;

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }
}
