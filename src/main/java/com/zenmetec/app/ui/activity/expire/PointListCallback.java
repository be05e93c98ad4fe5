/*
 * Declares an empty interface; the list activity implements GetDriverPointListTask's callback
 * instead.
 */
package com.zenmetec.app.ui.activity.expire;

interface PointListCallback { }
