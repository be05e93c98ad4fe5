package com.zenmetec.app.manager.services;

import com.zenmetec.app.manager.service.PlaceSiteManager;

/**
 * 周边网点查询，即 {@link PlaceSiteManager}
 */
public class PlaceSiteService extends PlaceSiteManager {
}
