/*
 * Shows a paged, pull-to-refresh list of stores from the Collect/index endpoint, sending the
 * shared token, type 4 and, when known, the shared location. It reuses the position-list layout
 * and follows the same cycle: refresh clears the list, resets to page 1 and advances a request
 * counter, and getInfo captures that counter so late replies from an older refresh are dropped.
 * Successful replies append items and set load-more, while failures and empty first pages switch
 * to status views whose retry listeners refresh again. It keeps no filters and does not listen for
 * events.
 */
package net.nordazo.shenbo.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnodor.uistatus.UiStatusController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.StoreDetailActivity;
import net.nordazo.shenbo.adapter.StoreListAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.StoreInfo;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

public class StoreConcernFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;
    private StoreListAdapter adapter;
    private ArrayList<StoreInfo> total_list = new ArrayList<>();
    private int page;
    /**
     * Generation counter that refresh increments; replies sent under an older value are ignored,
     * while load-more keeps the current value.
     */
    private int request;
    private UiStatusController uiStatusController;

    @Override
    public void initView(View view) {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    public void initEvent(View view) {
        srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
            // Called right after the request starts, so the header closes before the reply
            // arrives.
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshLayout -> {
            // Advances the page within the current generation, so the reply appends to the list.
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });

    }

    @Override
    public void initData(View view) {
        uiStatusController.changeUiStatus(6);
        // Must come before refresh, which notifies this adapter; uiStatusController comes from
        // initView.
        setAdapter();
        refresh();
        // retry on the network-error (2) and empty (4) status views
        uiStatusController.setListener(2, (tag, uiStatusController, v) -> {
            uiStatusController.changeUiStatus(1);
            refresh();
        });

        uiStatusController.setListener(4, (tag, uiStatusController, v) -> {
            uiStatusController.changeUiStatus(1);
            refresh();
        });

    }

    private void refresh() {
        // Needs the adapter from setAdapter; the cleared list shows empty until page 1 returns.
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
        adapter = new StoreListAdapter(R.layout.adapter_store_list, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                // The position indexes total_list, which must match the adapter's displayed rows.
                intent.putExtra("id", total_list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void getInfo() {
        final int sent = request;
        HttpCallback httpCallback = new HttpCallback() {
            @Override
            public void onHttpSuccess(int id, String response, String extra) {
                // Example: after a pull-to-refresh moves request from 4 to 5, a slow reply
                // captured under 4 returns here and changes nothing.
                if (sent != request) return;
                HttpResponse<ArrayList<StoreInfo>> httpResponse = new Gson().fromJson(response
                        , new TypeToken<HttpResponse<ArrayList<StoreInfo>>>() {
                        }.getType());
                if (httpResponse.getCode() == 200) {
                    // Null data always shows the empty view; an empty list does so only on page 1,
                    // otherwise it just disables load-more below.
                    if (httpResponse.getData() == null || (page == 1 && httpResponse.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    // With Common.pageSize at 10, a reply of 3 stores marks the last page and
                    // turns load-more off.
                    if (httpResponse.getData().size()
                            < Common.pageSize) {
                        srFresh.setEnableLoadMore(false);
                    } else {
                        srFresh.setEnableLoadMore(true);
                    }
                    total_list.addAll(httpResponse.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(httpResponse.getMsg());
                }

            }

            @Override
            public void onHttpError(int id, int errorType, String errorMsg) {
                if (sent != request) return;
                uiStatusController.changeUiStatus(2);
            }
        };

        NoProgressGetUtil noProgressGetUtil = new NoProgressGetUtil(getActivity(), httpCallback);
        HashMap<String, String> params = new HashMap<>();
        // Every request carries the shared token and type 4, and location is omitted when
        // Common.location is empty.
        params.put("token", Common.token);
        params.put("type", "4");
        if (!Common.location.isEmpty()) {
            params.put("location", Common.location);
        }
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        noProgressGetUtil.get("Collect/index", params);
    }


}
