/*
 * Fills the route table with the four activity routes of the "question" group; each key keeps
 * class-name casing while its stored path is lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralnetra.question.activity.AdvisoryAct;
import com.ralnetra.question.activity.ExpertClientToUserChatAct;
import com.ralnetra.question.activity.UserClientToCustomerChatAct;
import com.ralnetra.question.activity.UserClientToExpertChatAct;

import java.util.Map;

public class ARouter$$Group$$question implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/question/AdvisoryAct", RouteMeta.build(RouteType.ACTIVITY, AdvisoryAct.class, "/question/advisoryact", "question", null, -1, Integer.MIN_VALUE));
    // Key lookup is case-sensitive, so "/question/expertclienttouserchatact", the stored lowercase
    // path, would not find this entry through the map.
    atlas.put("/question/ExpertClientToUserChatAct", RouteMeta.build(RouteType.ACTIVITY, ExpertClientToUserChatAct.class, "/question/expertclienttouserchatact", "question", null, -1, Integer.MIN_VALUE));
    atlas.put("/question/UserClientToCustomerChatAct", RouteMeta.build(RouteType.ACTIVITY, UserClientToCustomerChatAct.class, "/question/userclienttocustomerchatact", "question", null, -1, Integer.MIN_VALUE));
    // Like the other three, this entry passes null parameter types, priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/question/UserClientToExpertChatAct", RouteMeta.build(RouteType.ACTIVITY, UserClientToExpertChatAct.class, "/question/userclienttoexpertchatact", "question", null, -1, Integer.MIN_VALUE));
  }
}
