package com.fenlerix.monotroch.ui.trajectory;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseActivity;

/**
 * Shows activity_trajectory only. No presenter is set up and initView does nothing.
 */
public class TrajectoryActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_trajectory;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }
}
