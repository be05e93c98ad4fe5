package com.zenmetec.app.services.markers;

/**
 * 服务标记
 */
interface PackageMarker{}
