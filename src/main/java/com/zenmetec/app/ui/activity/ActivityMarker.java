package com.zenmetec.app.ui.activity;

/**
 * 界面信息标记
 */
interface ActivityMarker {
}
