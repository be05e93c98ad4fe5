package com.zenmetec.app.services;

/**
 * 服务标记
 */
interface ServiceMarker {
}
