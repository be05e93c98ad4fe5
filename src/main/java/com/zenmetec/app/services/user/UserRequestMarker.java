package com.zenmetec.app.services.user;

/**
 * 标注接口
 */
interface UserRequestMarker {
}
