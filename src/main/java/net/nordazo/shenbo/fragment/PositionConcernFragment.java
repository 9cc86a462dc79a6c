/*
 * Shows a paged, pull-to-refresh list of positions from "Collect/index", always requested with
 * type 3. Refresh and load-more share the page and request counters: refresh clears total_list,
 * resets page to 1 and bumps request, load-more bumps page only, and each reply is dropped if
 * request has moved on since it was sent. Tapping a row opens its detail only when its status is
 * 1.
 */
package net.nordazo.shenbo.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnodor.uistatus.UiStatusController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.adapter.PositionListAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

public class PositionConcernFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private int page;
    /**
     * Bumped only by refresh; getInfo captures it so replies to requests made before a later
     * refresh are discarded.
     */
    private int request;
    private PositionListAdapter adapter;
    private ArrayList<PositionInfo> total_list = new ArrayList<>();

    private UiStatusController uiStatusController;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    public void initView(View view) {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent(View view) {
        srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        // No request bump here, so the next page's reply counts as part of the current list.
        srFresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData(View view) {
        uiStatusController.changeUiStatus(6);
        // The adapter has to exist before refresh, which notifies it.
        setAdapter();
        refresh();
        // Both statuses that getInfo sets on failure or emptiness lead back to status 1 and a
        // fresh page 1.
        uiStatusController.setListener(2, (o, controller, v) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (o, controller, v) -> {
            controller.changeUiStatus(1);
            refresh();
        });
    }

    private void refresh() {
        if (total_list != null) {
            total_list.clear();
        }
        adapter.notifyDataSetChanged();
        page = 1;
        ++request;
        getInfo();
    }

    private void setAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PositionListAdapter(R.layout.adapter_position_list, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 1 opens the detail with the item id, status 2 shows a dialog saying the
                // position is offline or deleted, and any other status does nothing;
                // requireNonNull throws if the fragment has no activity at that moment.
                if (total_list.get(position).getStatus() == 1) {
                    Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
                    intent.putExtra("id", total_list.get(position).getId());
                    startActivity(intent);
                } else if (total_list.get(position).getStatus() == 2){
                    MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), "提示", "该职位已下线或删除！");
                }
            }
        });
    }

    private void getInfo() {
        final int sent = request;
        NoProgressGetUtil util = new NoProgressGetUtil(getActivity(), new HttpCallback() {

            @Override
            public void onHttpSuccess(int statusCode, String response, String url) {
                // Example: refresh sets request to 3 and this call captures 3; if another refresh
                // makes it 4 before the reply, the reply is ignored.
                if (sent != request) return;
                HttpResponse<ArrayList<PositionInfo>> hr = new Gson().fromJson(response, new TypeToken<HttpResponse<ArrayList<PositionInfo>>>() {
                }.getType());
                if (hr.getCode() == 200) {
                    // Null data gives status 4 on any page, an empty list only on page 1; an empty
                    // later page adds nothing and turns load-more off.
                    if (hr.getData() == null || (page == 1 && hr.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    // A page shorter than Common.pageSize is treated as the last, so load-more
                    // stays disabled until a full page comes back.
                    if (hr.getData().size() < Common.pageSize) {
                        srFresh.setEnableLoadMore(false);
                    } else {
                        srFresh.setEnableLoadMore(true);
                    }
                    total_list.addAll(hr.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(hr.getMsg());
                }
            }

            @Override
            public void onHttpError(int errorType, int errorCode, String error) {
                // Old errors are ignored as well, so they cannot overwrite the state of a newer
                // list.
                if (sent != request) return;
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("type", "3");
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        util.get("Collect/index", params);
    }
}
