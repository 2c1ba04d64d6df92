// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh), which no registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The layout handed to the 1.x listeners. The app calls nothing on it.
 */
public interface RefreshLayout {
}
