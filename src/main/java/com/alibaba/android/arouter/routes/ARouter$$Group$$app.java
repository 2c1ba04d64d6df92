/*
 * Adds the one route of the "app" group to the route table the router passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralnetra.tax.activity.TaxMainActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookup uses the mixed-case key; the lowercase path is stored separately in the metadata.
    atlas.put("/app/TaxMainActivity", RouteMeta.build(RouteType.ACTIVITY, TaxMainActivity.class, "/app/taxmainactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
