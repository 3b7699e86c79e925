/*
 * Copies the pageType integer from a LxtpCastTutorialFragment's argument bundle into its public
 * field when inject is called.
 */
package com.jz.lextpzs.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LxtpCastTutorialFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LxtpCastTutorialFragment substitute = (LxtpCastTutorialFragment)target;
    // Bundle.getInt returns 0 for a missing key, which selects the first help image; null
    // arguments make this line throw NullPointerException.
    substitute.pageType = substitute.getArguments().getInt("pageType");
  }
}
