/*
 * Fills the route table handed to loadInto with the nineteen routes of the "mine" group: eighteen
 * activity targets and one fragment target. Every entry is keyed by a mixed-case path and built
 * with the same defaults: no parameter-type map, priority -1 and extra Integer.MIN_VALUE. Each put
 * replaces any earlier value under the same key, so a repeated key would silently keep only the
 * last entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralnetra.mine.activity.ChatSearchArticleAct;
import com.ralnetra.mine.activity.ExpertAdvisoryLogAct;
import com.ralnetra.mine.activity.ExpertLoginAct;
import com.ralnetra.mine.activity.InvoiceApplyAct;
import com.ralnetra.mine.activity.InvoiceLogAct;
import com.ralnetra.mine.activity.InvoiceManagementAct;
import com.ralnetra.mine.activity.LoginAct;
import com.ralnetra.mine.activity.MyCollectAct;
import com.ralnetra.mine.activity.MyOrderAct;
import com.ralnetra.mine.activity.OpinionAct;
import com.ralnetra.mine.activity.OtherInfoAct;
import com.ralnetra.mine.activity.PayOrderAct;
import com.ralnetra.mine.activity.ServiceRegistrationAct;
import com.ralnetra.mine.activity.TaxExpertAdvisoryAct;
import com.ralnetra.mine.activity.UserAdvisoryLogAct;
import com.ralnetra.mine.activity.VipDescriptionAct;
import com.ralnetra.mine.activity.VipDetailAct;
import com.ralnetra.mine.activity.VipListAct;
import com.ralnetra.mine.fragment.ExpertInfoFrag;

import java.util.Map;

/**
 * Calling loadInto again rewrites the same nineteen entries with equal values, since put replaces
 * by key.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the class-name casing while the path inside RouteMeta is lowercased, so a
    // lookup for "/mine/chatsearcharticleact" would miss this entry.
    atlas.put("/mine/ChatSearchArticleAct", RouteMeta.build(RouteType.ACTIVITY, ChatSearchArticleAct.class, "/mine/chatsearcharticleact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ExpertAdvisoryLogAct", RouteMeta.build(RouteType.ACTIVITY, ExpertAdvisoryLogAct.class, "/mine/expertadvisorylogact", "mine", null, -1, Integer.MIN_VALUE));
    // This is the only fragment route in this group: RouteType.FRAGMENT makes the router hand back
    // an instance of ExpertInfoFrag instead of launching an activity.
    atlas.put("/mine/ExpertInfoFrag", RouteMeta.build(RouteType.FRAGMENT, ExpertInfoFrag.class, "/mine/expertinfofrag", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ExpertLoginAct", RouteMeta.build(RouteType.ACTIVITY, ExpertLoginAct.class, "/mine/expertloginact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/InvoiceApplyAct", RouteMeta.build(RouteType.ACTIVITY, InvoiceApplyAct.class, "/mine/invoiceapplyact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/InvoiceLogAct", RouteMeta.build(RouteType.ACTIVITY, InvoiceLogAct.class, "/mine/invoicelogact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/InvoiceManagementAct", RouteMeta.build(RouteType.ACTIVITY, InvoiceManagementAct.class, "/mine/invoicemanagementact", "mine", null, -1, Integer.MIN_VALUE));
    // Like every entry here, the parameter-type argument is null, so the metadata carries no
    // declared parameter names or types for this screen.
    atlas.put("/mine/LoginAct", RouteMeta.build(RouteType.ACTIVITY, LoginAct.class, "/mine/loginact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/MyCollectAct", RouteMeta.build(RouteType.ACTIVITY, MyCollectAct.class, "/mine/mycollectact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/MyOrderAct", RouteMeta.build(RouteType.ACTIVITY, MyOrderAct.class, "/mine/myorderact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/OpinionAct", RouteMeta.build(RouteType.ACTIVITY, OpinionAct.class, "/mine/opinionact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/OtherInfoAct", RouteMeta.build(RouteType.ACTIVITY, OtherInfoAct.class, "/mine/otherinfoact", "mine", null, -1, Integer.MIN_VALUE));
    // The group argument "mine" matches the first path segment of the key, as in every entry of
    // this file.
    atlas.put("/mine/PayOrderAct", RouteMeta.build(RouteType.ACTIVITY, PayOrderAct.class, "/mine/payorderact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/ServiceRegistrationAct", RouteMeta.build(RouteType.ACTIVITY, ServiceRegistrationAct.class, "/mine/serviceregistrationact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/TaxExpertAdvisoryAct", RouteMeta.build(RouteType.ACTIVITY, TaxExpertAdvisoryAct.class, "/mine/taxexpertadvisoryact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/UserAdvisoryLogAct", RouteMeta.build(RouteType.ACTIVITY, UserAdvisoryLogAct.class, "/mine/useradvisorylogact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/VipDescriptionAct", RouteMeta.build(RouteType.ACTIVITY, VipDescriptionAct.class, "/mine/vipdescriptionact", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/VipDetailAct", RouteMeta.build(RouteType.ACTIVITY, VipDetailAct.class, "/mine/vipdetailact", "mine", null, -1, Integer.MIN_VALUE));
    // A new route here needs a unique key, the destination class import, and matching lowercase
    // path and group arguments.
    atlas.put("/mine/VipListAct", RouteMeta.build(RouteType.ACTIVITY, VipListAct.class, "/mine/viplistact", "mine", null, -1, Integer.MIN_VALUE));
  }
}
