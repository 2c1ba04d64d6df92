/*
 * Fills the route table with the six routes of the "video" group, four activities and two
 * fragments. Fragment routes yield an instance of the target class rather than starting a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralnetra.video.activity.ExpertNewListAct;
import com.ralnetra.video.activity.VideoDetailAct;
import com.ralnetra.video.activity.VideoSearchActivity;
import com.ralnetra.video.activity.VideoSearchResultActivity;
import com.ralnetra.video.fragment.FeaturedVideoFrag;
import com.ralnetra.video.fragment.SearchVideoFrag;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names ExpertListAct but the destination is ExpertNewListAct, so navigation by this
    // key reaches the new class. The key must not be changed to the class name without updating
    // callers.
    atlas.put("/video/ExpertListAct", RouteMeta.build(RouteType.ACTIVITY, ExpertNewListAct.class, "/video/expertlistact", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/FeaturedVideoFrag", RouteMeta.build(RouteType.FRAGMENT, FeaturedVideoFrag.class, "/video/featuredvideofrag", "video", null, -1, Integer.MIN_VALUE));
    // SearchVideoFrag is registered as a fragment, so the router returns it for embedding rather
    // than launching it.
    atlas.put("/video/SearchVideoFrag", RouteMeta.build(RouteType.FRAGMENT, SearchVideoFrag.class, "/video/searchvideofrag", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/VideoDetailAct", RouteMeta.build(RouteType.ACTIVITY, VideoDetailAct.class, "/video/videodetailact", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/VideoSearchActivity", RouteMeta.build(RouteType.ACTIVITY, VideoSearchActivity.class, "/video/videosearchactivity", "video", null, -1, Integer.MIN_VALUE));
    atlas.put("/video/VideoSearchResultActivity", RouteMeta.build(RouteType.ACTIVITY, VideoSearchResultActivity.class, "/video/videosearchresultactivity", "video", null, -1, Integer.MIN_VALUE));
  }
}
