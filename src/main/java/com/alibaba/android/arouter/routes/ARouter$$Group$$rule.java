/*
 * Fills the route table with the "rule" group: one fragment route and two activity routes. The
 * root class in this package points the router at this class for that group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralnetra.rule.activity.SearchActivity;
import com.ralnetra.rule.activity.SearchResultActivity;
import com.ralnetra.rule.fragment.RuleContentFragment;

import java.util.Map;

public class ARouter$$Group$$rule implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rule/RuleContentFragment", RouteMeta.build(RouteType.FRAGMENT, RuleContentFragment.class, "/rule/rulecontentfragment", "rule", null, -1, Integer.MIN_VALUE));
    // This key starts with a lowercase "s" after the group prefix, unlike the class name
    // SearchActivity.
    atlas.put("/rule/searchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/rule/searchactivity", "rule", null, -1, Integer.MIN_VALUE));
    atlas.put("/rule/searchResultActivity", RouteMeta.build(RouteType.ACTIVITY, SearchResultActivity.class, "/rule/searchresultactivity", "rule", null, -1, Integer.MIN_VALUE));
  }
}
