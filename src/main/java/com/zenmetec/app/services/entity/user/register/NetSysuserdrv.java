package com.zenmetec.app.services.entity.user.register;

/**
 * 用户已绑定的驾驶人（drvlist 列表项），调用方未读取其字段
 */
public class NetSysuserdrv {
}
