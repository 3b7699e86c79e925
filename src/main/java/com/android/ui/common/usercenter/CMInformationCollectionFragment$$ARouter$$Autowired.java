/*
 * Injects routed arguments into CMInformationCollectionFragment by reading the serializable list
 * stored under informationCollectionList in its arguments bundle. A missing key sets the field to
 * null in place of its empty default. A missing bundle makes the call throw.
 */
package com.android.ui.common.usercenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CMInformationCollectionFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CMInformationCollectionFragment substitute = (CMInformationCollectionFragment)target;
    substitute.informationCollectionList = (java.util.ArrayList<com.android.model.CMInformationCollectionModel>)substitute.getArguments().getSerializable("informationCollectionList");
  }
}
