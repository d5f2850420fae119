/*
 * Declares the MVP contract for the warning screen: the model fetches a JinJiYuJingBean as an rx
 * Observable for a nearTime string, the presenter's warningList drives that fetch, and the view
 * receives the bean through showContent. WarningEmptyView and WarningRepository declare no members
 * of their own.
 */
package com.cylenex.employeemanager.module.home.warning;

import com.cylenex.yasinframe.mvpframe.base.BaseModel;
import com.cylenex.yasinframe.mvpframe.base.BasePresenter;
import com.cylenex.yasinframe.mvpframe.base.BaseView;
import com.cylenex.yasinframe.mvpframe.data.entity.JinJiYuJingBean;

public interface WarningContract {
  interface WarningView extends BaseView {
    void showContent(JinJiYuJingBean bean);
  }
  interface WarningEmptyView extends BaseView{
  }
  interface WarningModel extends BaseModel {
    rx.Observable<JinJiYuJingBean> getWarningList(String nearTime);
  }
  interface WarningRepository extends BaseModel{

  }
  abstract class WarningPresenter extends BasePresenter<WarningModel, WarningView>{
    public abstract void warningList(String nearTime);
  }
}
