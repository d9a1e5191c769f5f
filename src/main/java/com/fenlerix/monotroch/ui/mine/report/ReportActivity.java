/*
 * Shows a report form for one article, whose id and type come from the launching Intent. It lists
 * five fixed reasons in a RecyclerView, and clicking a reason records its reportType and reveals
 * the explanation box and the submit button. Submit builds a map from the id, the type, the chosen
 * reportType and the trimmed explanation, and passes it to ReportPresenter.report. The server's
 * answer comes back through returnReport, and errors come back through showErrorTip. reportType
 * changes only on an item click, so it stays -1 in the map until a reason is picked.
 */
package com.fenlerix.monotroch.ui.mine.report;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.ReportAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.ReportBean;
import com.fenlerix.monotroch.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are filled by ReportActivity_ViewBinding. mPresenter and mModel are not declared
 * here and come from BaseActivity, typed by its generic arguments.
 */
public class ReportActivity extends BaseActivity<ReportPresenter, ReportModel>
        implements ReportContract.View{
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rc_report)
    RecyclerView rcReport;
    @BindView(R.id.edit_report)
    EditText editReport;
    @BindView(R.id.tv_report_submit)
    TextView tvReportSubmit;

    /**
     * Both values are read from Intent extras in initView and sent unchanged in the report map.
     * getStringExtra leaves them null when the extra is absent.
     */
    private String reportArticleId;
    private String reportArticleType;
    /**
     * Holds -1 until an item click copies the clicked bean's reportType, which is 0 to 4 for the
     * list built in initView.
     */
    private int reportType = -1;
    private ReportAdapter adapter;

    @Override
    public void initPresenter() {
        // Registers this activity as the presenter's view and mModel as its model, which report
        // and its subscriber callbacks then use.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_z;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.dynamic_report)
                .setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());

        reportArticleId = this.getIntent().getStringExtra("reportArticleId");
        reportArticleType = this.getIntent().getStringExtra("reportArticleType");

        adapter = new ReportAdapter(this, R.layout.report_item_z, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rcReport.setLayoutManager(linearLayoutManager);
        rcReport.setAdapter(adapter);
        GridItemDecoration itemDecoration = new GridItemDecoration(this, 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        rcReport.addItemDecoration(itemDecoration);

        // The third constructor argument is the reportType copied on click, and it equals the
        // item's list index. For example, clicking the third row sends reportType 2.
        List<ReportBean> list = new ArrayList<>();
        ReportBean reportBean = new ReportBean(getString(R.string.report_adve), false, 0);
        ReportBean reportBean1 = new ReportBean(getString(R.string.report_titl), false, 1);
        ReportBean reportBean2 = new ReportBean(getString(R.string.report_vulg), false, 2);
        ReportBean reportBean3 = new ReportBean(getString(R.string.report_infr), false, 3);
        ReportBean reportBean4 = new ReportBean(getString(R.string.report_othe), false, 4);
        list.add(reportBean);
        list.add(reportBean1);
        list.add(reportBean2);
        list.add(reportBean3);
        list.add(reportBean4);
        adapter.refreshAdapter(list);

        Utils.setEditTextInputSpace(editReport, 200);

        // Runs after the adapter is filled, so the click handler reads from the beans added above.
        setListeners();
    }

    @OnClick({R.id.tv_report_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_submit: {
                // Leading and trailing whitespace is trimmed before the text goes into the map.
                String reason = editReport.getText().toString().trim();
                Map<String, Object> map = new HashMap<>();
                map.put("reportArticleId", reportArticleId);
                map.put("reportArticleType", reportArticleType);
                map.put("reportType", reportType);
                map.put("reportExplain", reason);
                // The result is not returned here; it arrives later through returnReport, which
                // the presenter's subscriber calls.
                mPresenter.report(map);
                break;
            }
        }
    }

    private void setListeners(){
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<ReportBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, ReportBean itemData, Object tag) {
                // Passes the clicked position to the adapter and keeps the bean's reportType for
                // the next submit. This is the only place the explanation box and the submit
                // button are made visible.
                adapter.setPosition(position);
                reportType = itemData.reportType;
                editReport.setVisibility(View.VISIBLE);
                tvReportSubmit.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, ReportBean itemData, Object tag) {

            }
        });
    }

    @Override
    public void returnReport(CommonBean bean) {
        // Code 0 shows the success string and closes the screen. Any other code shows the server's
        // message and leaves the screen open, so the user can submit again.
        if (bean.getCode() == 0) {
            ToastUitl.showShort(getResources().getString(R.string.report_success_mess));
            finish();
        } else if(bean.getCode() == 5) {
            // Code 5 also overwrites the stored TOKEN value before the message is shown.
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    /**
     * The loading callbacks are empty; an error is shown as a toast.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Called from the presenter's _onError with the subscriber's message.
        ToastUitl.showShort(msg);
    }
}
