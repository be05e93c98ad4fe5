// Stand-in for the Baidu map SDK, which cannot be had here: the result of a transit search (the
// stand-in plans none).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
