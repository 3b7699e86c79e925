/*
 * Copies the "recordModel" Serializable from a LxtpFeedbackRecordDetailFragment's arguments into
 * its recordModel field when inject runs, after looking up the router's SerializationService.
 */
package com.jz.lextpzs.ui.usercenter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.network.user.model.CMFeedbackRecordModel;

public class LxtpFeedbackRecordDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LxtpFeedbackRecordDetailFragment substitute = (LxtpFeedbackRecordDetailFragment)target;
    // The fragment must have an argument bundle, or getArguments() returns null and this line
    // throws.
    substitute.recordModel = (CMFeedbackRecordModel)substitute.getArguments().getSerializable("recordModel");
  }
}
