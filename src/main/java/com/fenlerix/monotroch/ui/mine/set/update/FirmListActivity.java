/*
 * Shows a two-level picker: firmware type records on top and the update records for the selected
 * type below. initView builds both lists and requests the types. returnVersionType appends them,
 * marks the first as selected and requests that type's updates. Tapping a type moves the selection
 * flag and requests again, and the updates arrive in returnVersion. Tapping an update record opens
 * FirmwareUpdateActivity with three of its string fields.
 */
package com.fenlerix.monotroch.ui.mine.set.update;

import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.UpdateListAdapter;
import com.fenlerix.monotroch.adapter.VersionTypeAdapter;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.UpdateListBean;
import com.fenlerix.monotroch.bean.VersionTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 固件列表
 */
public class FirmListActivity extends BaseActivity<VersionPresenter, VersionModel> implements VersionContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    /**
     * recyclerType lists the firmware types and recyclerview lists the update records of the
     * selected type.
     */
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private VersionTypeAdapter adapter;
    /**
     * Holds every type record received, and the type click handler indexes it by position.
     * Selection flags are set on these objects, then the type adapter is refreshed from this same
     * list.
     */
    private List<VersionTypeBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firm_list;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle("固件型号选择").setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());
        adapter = new VersionTypeAdapter(this, R.layout.version_type_item, 421);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerType.setLayoutManager(linearLayoutManager);
        recyclerType.setAdapter(adapter);

        mUpdateListAdapter = new UpdateListAdapter(this, R.layout.item_firm_list_layout, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mUpdateListAdapter);

        // Asks for page 1 with up to 1000 type records in one request; no later pages are
        // requested.
        mPresenter.getVersionType(1, 1000);


        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<VersionTypeBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int pos, VersionTypeBean.DataBean.RecordsBean record, Object object) {

                // Clears the flag on every record before setting it on the tapped one, so only the
                // tapped type is marked.
                for (VersionTypeBean.DataBean.RecordsBean record1 : list) {
                    record1.setSele(false);
                }
                list.get(pos).setSele(true);

                adapter.notifyDataSetChanged();

                // The update request is keyed by firmwareTypeCode, taken from the clicked record;
                // its result comes back through returnVersion.
                Map<String, Object> parMap = new HashMap<>();
                parMap.put("firmwareTypeCode", record.getCode());
                mPresenter.Version(parMap);

            }

            @Override
            public void onItemLongClick(BaseViewHolder baseViewHolder, int pos, VersionTypeBean.DataBean.RecordsBean record, Object object) {

            }

        });

        mUpdateListAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<UpdateListBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int pos, UpdateListBean.DataBean.RecordsBean record, Object object) {
                // The three values go into the bundle under the keys pkgName, apkWrap and
                // perfectBug.
                String pkgName = record.getPkgName();
                String apkWrap = record.getApkWrap();
                Bundle bundle = new Bundle();
                bundle.putString("pkgName", pkgName);
                bundle.putString("apkWrap", apkWrap);
                bundle.putString("perfectBug", record.getPerfectBug());
                startActivity(FirmwareUpdateActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder baseViewHolder, int pos, UpdateListBean.DataBean.RecordsBean record, Object object) {

            }
        });

    }

    /**
     * Assigned in initView before either request is made, so returnVersion can use it.
     */
    UpdateListAdapter mUpdateListAdapter;

    /**
     * The loading and error callbacks do nothing, so a failed request leaves both lists as they
     * were.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnVersionType(VersionTypeBean bean) {
        // A missing bean or data section returns early and leaves the type list unchanged.
        if (bean == null || bean.getData() == null) {
            return;
        }
        Log.e("TAG", "returnVersionType: ========bean=====" + bean.toString());
        List<VersionTypeBean.DataBean.RecordsBean> records = bean.getData().getRecords();

        // Records are appended to what the list already holds rather than replacing it.
        list.addAll(records);
        // With at least one type, the first is preselected and its updates are requested at once,
        // so the lower list fills without a tap. With zero records, only the type adapter refresh
        // runs.
        if (records.size() > 0) {
            list.get(0).setSele(true);
            Map<String, Object> parMap = new HashMap<>();
            parMap.put("firmwareTypeCode", list.get(0).getCode());
            mPresenter.Version(parMap);
        }
        adapter.refreshAdapter(list);
    }

    @Override
    public void returnVersion(UpdateListBean commonBean) {
        // A null bean or data section leaves the update list showing its previous records.
        if (commonBean != null) {
            UpdateListBean.DataBean data = commonBean.getData();
            if (data == null) {
                return;
            }

            List<UpdateListBean.DataBean.RecordsBean> records = data.getRecords();

            mUpdateListAdapter.refreshAdapter(records);
        }
    }
}
