/*
 * Fills the router's route table with the three activity routes of the "common" group, each keyed
 * by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralnetra.common.activity.SysWebAct;
import com.ralnetra.common.activity.TbsReaderAct;
import com.ralnetra.common.activity.WebActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/SysWebAct", RouteMeta.build(RouteType.ACTIVITY, SysWebAct.class, "/common/syswebact", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/TbsReaderAct", RouteMeta.build(RouteType.ACTIVITY, TbsReaderAct.class, "/common/tbsreaderact", "common", null, -1, Integer.MIN_VALUE));
    // The key "/common/webAct" does not match the class name WebActivity, so navigation must use
    // this key exactly, since map keys are case-sensitive strings.
    atlas.put("/common/webAct", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/common/webact", "common", null, -1, Integer.MIN_VALUE));
  }
}
