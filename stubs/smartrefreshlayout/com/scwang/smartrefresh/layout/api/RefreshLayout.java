// Stand-in for the SmartRefreshLayout 1.x library (com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * What a refresh or load-more listener gets: the layout, to close the refresh or load-more when
 * its work is done.
 */
public interface RefreshLayout {

    /** Closes the refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Closes the load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
