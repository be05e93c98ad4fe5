package com.zenmetec.app.ui.utils;

/**
 * <b>Class:</b> DeliveryCode<br>
 * <b>Description:</b><br>
 * 递送方式的枚举类。
 *
*/
public enum DeliveryCode {

   /**
    * 邮寄模式。
    */
   MAIL_MODE,

   /**
    * 自助模式。
    */
   SELF_MODE;
}
