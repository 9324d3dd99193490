/*
 * Version presenter contract that loads version data from a parameter map.
 */
package view.contract;

import app.base.presenter.BasePresenter;
import java.util.Map;

/**
 * Binds BasePresenter to VersionView.
 */
public interface VersionPresenter extends BasePresenter<VersionView> {
    void loadVersion(Map<String, Object> params);
}
