/*
 * Lets the Android data binding library build the binding object for each layout here and convert
 * between tags, layout ids and property ids. getDataBinder maps a layout resource id to a local
 * constant from 1 to 38 and switches on it. It checks the root view's tag against
 * "layout/<name>_0" before it constructs the matching BindingImpl. getLayoutId goes from tag to
 * resource id through InnerLayoutIdLookup, and convertBrIdToString names the BR ids.
 * collectDependencies returns the mappers of three other packages. A new layout needs a constant,
 * an entry in both tables and a switch case.
 */
package com.ralnetra.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnetra.mine.databinding.ActAddSubscribeBindingImpl;
import com.ralnetra.mine.databinding.ActAdvisoryFilterBindingImpl;
import com.ralnetra.mine.databinding.ActAttentionBindingImpl;
import com.ralnetra.mine.databinding.ActBindPhoneBindingImpl;
import com.ralnetra.mine.databinding.ActBuyVipBindingImpl;
import com.ralnetra.mine.databinding.ActCancelServiceBindingImpl;
import com.ralnetra.mine.databinding.ActChatArticleBindingImpl;
import com.ralnetra.mine.databinding.ActCollectBindingImpl;
import com.ralnetra.mine.databinding.ActExpertAdvisoryBindingImpl;
import com.ralnetra.mine.databinding.ActExpertLoginBindingImpl;
import com.ralnetra.mine.databinding.ActInviteBindingImpl;
import com.ralnetra.mine.databinding.ActInvoiceApplyBindingImpl;
import com.ralnetra.mine.databinding.ActInvoiceLogBindingImpl;
import com.ralnetra.mine.databinding.ActInvoiceManagementBindingImpl;
import com.ralnetra.mine.databinding.ActLoginBindingImpl;
import com.ralnetra.mine.databinding.ActMsgBindingImpl;
import com.ralnetra.mine.databinding.ActOpinionBindingImpl;
import com.ralnetra.mine.databinding.ActOrderBindingImpl;
import com.ralnetra.mine.databinding.ActOtherInfoBindingImpl;
import com.ralnetra.mine.databinding.ActPayOrderBindingImpl;
import com.ralnetra.mine.databinding.ActPrivateServiceBindingImpl;
import com.ralnetra.mine.databinding.ActServiceRegistrationBindingImpl;
import com.ralnetra.mine.databinding.ActSettingBindingImpl;
import com.ralnetra.mine.databinding.ActSubscribeLogBindingImpl;
import com.ralnetra.mine.databinding.ActTaxExpertAdvisoryBindingImpl;
import com.ralnetra.mine.databinding.ActUserAdvisoryBindingImpl;
import com.ralnetra.mine.databinding.ActUserDetailBindingImpl;
import com.ralnetra.mine.databinding.ActVipDescBindingImpl;
import com.ralnetra.mine.databinding.ActVipDetailBindingImpl;
import com.ralnetra.mine.databinding.ActVipListBindingImpl;
import com.ralnetra.mine.databinding.ActWechatLoginBindingImpl;
import com.ralnetra.mine.databinding.FragAdvisoryBindingImpl;
import com.ralnetra.mine.databinding.FragExpertBindingImpl;
import com.ralnetra.mine.databinding.FragMineBindingImpl;
import com.ralnetra.mine.databinding.FragOrderBindingImpl;
import com.ralnetra.mine.databinding.FragPrivateServiceBindingImpl;
import com.ralnetra.mine.databinding.FragSubscribeLogBindingImpl;
import com.ralnetra.mine.databinding.FragVipDBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks.
   * getDataBinder reads 0 as "not a layout of this mapper" and returns null instead of entering
   * the switch.
   */
  private static final int LAYOUT_ACTADDSUBSCRIBE = 1;

  private static final int LAYOUT_ACTADVISORYFILTER = 2;

  private static final int LAYOUT_ACTATTENTION = 3;

  private static final int LAYOUT_ACTBINDPHONE = 4;

  private static final int LAYOUT_ACTBUYVIP = 5;

  private static final int LAYOUT_ACTCANCELSERVICE = 6;

  private static final int LAYOUT_ACTCHATARTICLE = 7;

  private static final int LAYOUT_ACTCOLLECT = 8;

  private static final int LAYOUT_ACTEXPERTADVISORY = 9;

  private static final int LAYOUT_ACTEXPERTLOGIN = 10;

  private static final int LAYOUT_ACTINVITE = 11;

  private static final int LAYOUT_ACTINVOICEAPPLY = 12;

  private static final int LAYOUT_ACTINVOICELOG = 13;

  private static final int LAYOUT_ACTINVOICEMANAGEMENT = 14;

  private static final int LAYOUT_ACTLOGIN = 15;

  private static final int LAYOUT_ACTMSG = 16;

  private static final int LAYOUT_ACTOPINION = 17;

  private static final int LAYOUT_ACTORDER = 18;

  private static final int LAYOUT_ACTOTHERINFO = 19;

  private static final int LAYOUT_ACTPAYORDER = 20;

  private static final int LAYOUT_ACTPRIVATESERVICE = 21;

  private static final int LAYOUT_ACTSERVICEREGISTRATION = 22;

  private static final int LAYOUT_ACTSETTING = 23;

  private static final int LAYOUT_ACTSUBSCRIBELOG = 24;

  private static final int LAYOUT_ACTTAXEXPERTADVISORY = 25;

  private static final int LAYOUT_ACTUSERADVISORY = 26;

  private static final int LAYOUT_ACTUSERDETAIL = 27;

  private static final int LAYOUT_ACTVIPDESC = 28;

  private static final int LAYOUT_ACTVIPDETAIL = 29;

  private static final int LAYOUT_ACTVIPLIST = 30;

  private static final int LAYOUT_ACTWECHATLOGIN = 31;

  private static final int LAYOUT_FRAGADVISORY = 32;

  private static final int LAYOUT_FRAGEXPERT = 33;

  private static final int LAYOUT_FRAGMINE = 34;

  private static final int LAYOUT_FRAGORDER = 35;

  private static final int LAYOUT_FRAGPRIVATESERVICE = 36;

  private static final int LAYOUT_FRAGSUBSCRIBELOG = 37;

  /**
   * The highest local id equals the number of layouts, 38. That is also the initial capacity of
   * both lookup tables, which is only a sizing hint, so extra entries would still fit.
   */
  private static final int LAYOUT_FRAGVIPD = 38;

  /**
   * Keyed by the layout resource id from R and valued by the local constants above. Only the two
   * getDataBinder overloads read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each layout gets exactly one entry. A layout left out here makes getDataBinder return null
    // for it even though its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_add_subscribe, LAYOUT_ACTADDSUBSCRIBE);
    // Insertion order does not matter, because SparseIntArray keeps its keys sorted and finds them
    // by binary search on the resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_advisory_filter, LAYOUT_ACTADVISORYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_attention, LAYOUT_ACTATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_bind_phone, LAYOUT_ACTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_buy_vip, LAYOUT_ACTBUYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_cancel_service, LAYOUT_ACTCANCELSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_chat_article, LAYOUT_ACTCHATARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_collect, LAYOUT_ACTCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_expert_advisory, LAYOUT_ACTEXPERTADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_expert_login, LAYOUT_ACTEXPERTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_invite, LAYOUT_ACTINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_invoice_apply, LAYOUT_ACTINVOICEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_invoice_log, LAYOUT_ACTINVOICELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_invoice_management, LAYOUT_ACTINVOICEMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_msg, LAYOUT_ACTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_opinion, LAYOUT_ACTOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_order, LAYOUT_ACTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_other_info, LAYOUT_ACTOTHERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_pay_order, LAYOUT_ACTPAYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_private_service, LAYOUT_ACTPRIVATESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_service_registration, LAYOUT_ACTSERVICEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_subscribe_log, LAYOUT_ACTSUBSCRIBELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_tax_expert_advisory, LAYOUT_ACTTAXEXPERTADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_advisory, LAYOUT_ACTUSERADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_user_detail, LAYOUT_ACTUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vip_desc, LAYOUT_ACTVIPDESC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vip_detail, LAYOUT_ACTVIPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_vip_list, LAYOUT_ACTVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_wechat_login, LAYOUT_ACTWECHATLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_advisory, LAYOUT_FRAGADVISORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_expert, LAYOUT_FRAGEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_mine, LAYOUT_FRAGMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_order, LAYOUT_FRAGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_private_service, LAYOUT_FRAGPRIVATESERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_subscribe_log, LAYOUT_FRAGSUBSCRIBELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_vip_d, LAYOUT_FRAGVIPD);
  }

  /**
   * Builds the binding for a single root view. An unknown layout id yields null, while a known id
   * with a missing or wrong tag throws, so a mismatch between layout and view surfaces at once.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.act_login maps to 15 and reaches the LAYOUT_ACTLOGIN case. An id not
    // put into the table maps to 0, and the method skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, because every case compares it against its own
      // "layout/<name>_0" string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported before any case is chosen, so this message cannot name the
        // layout the way the per-case messages do. Unknown layout ids never reach this check.
        throw new RuntimeException("view must have a tag");
      }
      // There is one case per local constant, 1 through 38, and each ends in a return or a throw,
      // so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTADDSUBSCRIBE: {
          // The literal is the receiver of equals, so a tag that is not a String, or one naming
          // another layout, simply fails the test and reaches the throw.
          if ("layout/act_add_subscribe_0".equals(tag)) {
            return new ActAddSubscribeBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, so the caller can
          // see which tag did not match.
          throw new IllegalArgumentException("The tag for act_add_subscribe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTADVISORYFILTER: {
          if ("layout/act_advisory_filter_0".equals(tag)) {
            return new ActAdvisoryFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_advisory_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTATTENTION: {
          if ("layout/act_attention_0".equals(tag)) {
            return new ActAttentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_attention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBINDPHONE: {
          if ("layout/act_bind_phone_0".equals(tag)) {
            return new ActBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBUYVIP: {
          if ("layout/act_buy_vip_0".equals(tag)) {
            return new ActBuyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_buy_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCANCELSERVICE: {
          if ("layout/act_cancel_service_0".equals(tag)) {
            return new ActCancelServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_cancel_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCHATARTICLE: {
          if ("layout/act_chat_article_0".equals(tag)) {
            return new ActChatArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_chat_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCOLLECT: {
          if ("layout/act_collect_0".equals(tag)) {
            return new ActCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEXPERTADVISORY: {
          if ("layout/act_expert_advisory_0".equals(tag)) {
            return new ActExpertAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_expert_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTEXPERTLOGIN: {
          if ("layout/act_expert_login_0".equals(tag)) {
            return new ActExpertLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_expert_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTINVITE: {
          if ("layout/act_invite_0".equals(tag)) {
            return new ActInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTINVOICEAPPLY: {
          if ("layout/act_invoice_apply_0".equals(tag)) {
            return new ActInvoiceApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_invoice_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTINVOICELOG: {
          if ("layout/act_invoice_log_0".equals(tag)) {
            return new ActInvoiceLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_invoice_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTINVOICEMANAGEMENT: {
          if ("layout/act_invoice_management_0".equals(tag)) {
            return new ActInvoiceManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_invoice_management is invalid. Received: " + tag);
        }
        // A tag of "layout/act_login_0" yields an ActLoginBindingImpl and any other tag throws.
        // The same check-then-construct shape repeats in every case.
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMSG: {
          if ("layout/act_msg_0".equals(tag)) {
            return new ActMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTOPINION: {
          if ("layout/act_opinion_0".equals(tag)) {
            return new ActOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTORDER: {
          if ("layout/act_order_0".equals(tag)) {
            return new ActOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTOTHERINFO: {
          if ("layout/act_other_info_0".equals(tag)) {
            return new ActOtherInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_other_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPAYORDER: {
          if ("layout/act_pay_order_0".equals(tag)) {
            return new ActPayOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_pay_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPRIVATESERVICE: {
          if ("layout/act_private_service_0".equals(tag)) {
            return new ActPrivateServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_private_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSERVICEREGISTRATION: {
          if ("layout/act_service_registration_0".equals(tag)) {
            return new ActServiceRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_service_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSUBSCRIBELOG: {
          if ("layout/act_subscribe_log_0".equals(tag)) {
            return new ActSubscribeLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_subscribe_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTAXEXPERTADVISORY: {
          if ("layout/act_tax_expert_advisory_0".equals(tag)) {
            return new ActTaxExpertAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_tax_expert_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSERADVISORY: {
          if ("layout/act_user_advisory_0".equals(tag)) {
            return new ActUserAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTUSERDETAIL: {
          if ("layout/act_user_detail_0".equals(tag)) {
            return new ActUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIPDESC: {
          if ("layout/act_vip_desc_0".equals(tag)) {
            return new ActVipDescBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_vip_desc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIPDETAIL: {
          if ("layout/act_vip_detail_0".equals(tag)) {
            return new ActVipDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_vip_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVIPLIST: {
          if ("layout/act_vip_list_0".equals(tag)) {
            return new ActVipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_vip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWECHATLOGIN: {
          if ("layout/act_wechat_login_0".equals(tag)) {
            return new ActWechatLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_wechat_login is invalid. Received: " + tag);
        }
        // The frag_ layouts follow the same rule. Their tag strings use the frag_ prefix, matching
        // the keys in InnerLayoutIdLookup.
        case  LAYOUT_FRAGADVISORY: {
          if ("layout/frag_advisory_0".equals(tag)) {
            return new FragAdvisoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_advisory is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGEXPERT: {
          if ("layout/frag_expert_0".equals(tag)) {
            return new FragExpertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_expert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMINE: {
          if ("layout/frag_mine_0".equals(tag)) {
            return new FragMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGORDER: {
          if ("layout/frag_order_0".equals(tag)) {
            return new FragOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPRIVATESERVICE: {
          if ("layout/frag_private_service_0".equals(tag)) {
            return new FragPrivateServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_private_service is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSUBSCRIBELOG: {
          if ("layout/frag_subscribe_log_0".equals(tag)) {
            return new FragSubscribeLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_subscribe_log is invalid. Received: " + tag);
        }
        // This is the last case, local id 38. A new layout's case would take the next free
        // constant.
        case  LAYOUT_FRAGVIPD: {
          if ("layout/frag_vip_d_0".equals(tag)) {
            return new FragVipDBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_vip_d is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, because every constant from 1 to 38 has a case that
    // returns or throws.
    return null;
  }

  /**
   * Overload for an array of root views. A null or empty array returns null before any lookup is
   * made.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not one of this mapper's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. An untagged first view of a known layout throws,
      // even if the later views carry tags.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check. "layout/act_msg_0" returns R.layout.act_msg, while a null tag or any
   * string not in InnerLayoutIdLookup returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The next line turns that null into 0 instead of
    // letting auto-unboxing throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a BR id: 2 gives "viewModel". An id outside 0 to 2 gives null from SparseArray.get,
   * which is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the data binding library's base adapters mapper and the mappers of two other packages.
   * A fresh list and fresh instances are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnetra.common.DataBinderMapperImpl());
    result.add(new com.sfrog.zcj.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on first access to sKeys, by the usual Java rule for static
   * initialisation, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys and names copy the BR constants exactly. Changing BR without updating this table
      // makes convertBrIdToString return a stale name or null.
      sKeys.put(0, "_all");
      sKeys.put(1, "toolbarModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Maps tag strings to layout resource ids for getLayoutId. Like InnerBrLookup, it is built only
   * on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(38);

    static {
      // Each key must equal the literal compared in the matching getDataBinder case. If the two
      // differ, getLayoutId would accept a tag that getDataBinder then rejects with an
      // IllegalArgumentException.
      sKeys.put("layout/act_add_subscribe_0", R.layout.act_add_subscribe);
      sKeys.put("layout/act_advisory_filter_0", R.layout.act_advisory_filter);
      sKeys.put("layout/act_attention_0", R.layout.act_attention);
      sKeys.put("layout/act_bind_phone_0", R.layout.act_bind_phone);
      sKeys.put("layout/act_buy_vip_0", R.layout.act_buy_vip);
      sKeys.put("layout/act_cancel_service_0", R.layout.act_cancel_service);
      sKeys.put("layout/act_chat_article_0", R.layout.act_chat_article);
      sKeys.put("layout/act_collect_0", R.layout.act_collect);
      sKeys.put("layout/act_expert_advisory_0", R.layout.act_expert_advisory);
      sKeys.put("layout/act_expert_login_0", R.layout.act_expert_login);
      sKeys.put("layout/act_invite_0", R.layout.act_invite);
      sKeys.put("layout/act_invoice_apply_0", R.layout.act_invoice_apply);
      sKeys.put("layout/act_invoice_log_0", R.layout.act_invoice_log);
      sKeys.put("layout/act_invoice_management_0", R.layout.act_invoice_management);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_msg_0", R.layout.act_msg);
      sKeys.put("layout/act_opinion_0", R.layout.act_opinion);
      sKeys.put("layout/act_order_0", R.layout.act_order);
      sKeys.put("layout/act_other_info_0", R.layout.act_other_info);
      sKeys.put("layout/act_pay_order_0", R.layout.act_pay_order);
      sKeys.put("layout/act_private_service_0", R.layout.act_private_service);
      sKeys.put("layout/act_service_registration_0", R.layout.act_service_registration);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/act_subscribe_log_0", R.layout.act_subscribe_log);
      sKeys.put("layout/act_tax_expert_advisory_0", R.layout.act_tax_expert_advisory);
      sKeys.put("layout/act_user_advisory_0", R.layout.act_user_advisory);
      sKeys.put("layout/act_user_detail_0", R.layout.act_user_detail);
      sKeys.put("layout/act_vip_desc_0", R.layout.act_vip_desc);
      sKeys.put("layout/act_vip_detail_0", R.layout.act_vip_detail);
      sKeys.put("layout/act_vip_list_0", R.layout.act_vip_list);
      sKeys.put("layout/act_wechat_login_0", R.layout.act_wechat_login);
      sKeys.put("layout/frag_advisory_0", R.layout.frag_advisory);
      sKeys.put("layout/frag_expert_0", R.layout.frag_expert);
      sKeys.put("layout/frag_mine_0", R.layout.frag_mine);
      sKeys.put("layout/frag_order_0", R.layout.frag_order);
      sKeys.put("layout/frag_private_service_0", R.layout.frag_private_service);
      sKeys.put("layout/frag_subscribe_log_0", R.layout.frag_subscribe_log);
      // This is the last of the 38 keys, one per local constant, which keeps this table the same
      // size as INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/frag_vip_d_0", R.layout.frag_vip_d);
    }
  }
}
