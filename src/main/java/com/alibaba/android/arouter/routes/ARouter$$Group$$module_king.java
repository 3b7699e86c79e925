/*
 * Puts the four fragment routes of the module_king group into the route map passed in, each keyed
 * by its own path. Router loads this group last, after main, module_flavors and module_mine, so if
 * another group uses the same path, this group's entry replaces it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.android.ui.common.usercenter.CMFeedbackRecordFragment;
import com.android.ui.common.usercenter.CMInformationCollectionFragment;
import com.android.ui.common.usercenter.CMInformationDetailFragment;
import com.jz.lextpzs.ui.usercenter.LxtpFeedbackRecordDetailFragment;

import java.util.Map;

/**
 * Routes of the module_king group, in the form of the generated groups beside it. */
public class ARouter$$Group$$module_king implements IRouteGroup {
  /**
   * Map.put overwrites any earlier entry for the same path in atlas.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_king/feedback_record", RouteMeta.build(RouteType.FRAGMENT, CMFeedbackRecordFragment.class, "/module_king/feedback_record", "module_king", null, -1, Integer.MIN_VALUE));
    // The detail route's destination comes from the com.jz.lextpzs package, although its group is
    // module_king.
    atlas.put("/module_king/feedback_record_detail", RouteMeta.build(RouteType.FRAGMENT, LxtpFeedbackRecordDetailFragment.class, "/module_king/feedback_record_detail", "module_king", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_king/information_collection", RouteMeta.build(RouteType.FRAGMENT, CMInformationCollectionFragment.class, "/module_king/information_collection", "module_king", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_king/information_detail", RouteMeta.build(RouteType.FRAGMENT, CMInformationDetailFragment.class, "/module_king/information_detail", "module_king", null, -1, Integer.MIN_VALUE));
  }
}
