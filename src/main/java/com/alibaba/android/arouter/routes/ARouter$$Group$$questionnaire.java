/*
 * Adds the single "questionnaire" route to the map ARouter hands to loadInto, keyed by its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quanetia.moodtalker.questionnaire.QuestionnaireAct;

import java.util.Map;

public class ARouter$$Group$$questionnaire implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Registered as an ACTIVITY route with no typed parameters (null), priority -1 and extra
    // Integer.MIN_VALUE.
    atlas.put("/questionnaire/video", RouteMeta.build(RouteType.ACTIVITY, QuestionnaireAct.class, "/questionnaire/video", "questionnaire", null, -1, Integer.MIN_VALUE));
  }
}
