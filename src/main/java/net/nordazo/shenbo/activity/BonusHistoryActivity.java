/*
 * Shows the countdown list that Timer/my returns for Common.token, one page at a time, with
 * pull-to-refresh, load-more, a detail screen on tap and deletion after a confirmation dialog.
 * total_list is the adapter's backing list: refresh clears it and resets page to 1, each
 * successful reply appends one page, and delete removes a row through the adapter. A request
 * counter tags every fetch so that replies from before the latest refresh are ignored.
 * uiStatusController is bound to srFresh in initUI and switches its status view. initData uses it,
 * so initUI must have run first, and initData creates the adapter before its first refresh because
 * refresh notifies the adapter.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnodor.uistatus.UiStatusController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.BonusHistoryAdapter;
import net.nordazo.shenbo.model.BonusInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressDeleteUtil;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

public class BonusHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private BonusHistoryAdapter adapter;
    /**
     * One-based page number sent as "page". refresh resets it to 1 and each load-more raises it by
     * one before fetching.
     */
    private int page;
    /**
     * Fetch generation. refresh raises it, and getInfo callbacks whose captured value no longer
     * matches return without touching the list or the status view.
     */
    private int request;
    private UiStatusController uiStatusController;

    /**
     * The adapter is built on this same list, so every clear or addAll here must be followed by a
     * notify for the rows to change. The field is never reassigned.
     */
    private ArrayList<BonusInfo> total_list = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_bonus_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent() {
        // The spinner is stopped as soon as the request is issued, not when the reply arrives. The
        // reply is shown through uiStatusController and the adapter.
        srFresh.setOnRefreshListener(refreshlayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshlayout -> {
            // load-more does not raise request, so its reply is kept unless a refresh starts
            // before it arrives.
            ++page;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("历史倒计时");
        uiStatusController.changeUiStatus(6);
        setAdapter();
        refresh();
        // Both statuses 2 and 4 get the same handler, which switches to status 1 and reloads from
        // page 1. getInfo sets status 2 on network errors and status 4 on an empty first page,
        // null data or a non-200 code.
        uiStatusController.setListener(2, (target, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (target, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void refresh() {
        if (total_list != null) total_list.clear();
        // Notifying right after clearing keeps the RecyclerView from drawing rows that are no
        // longer in total_list while the new page is loading.
        adapter.notifyDataSetChanged();
        page = 1;
        ++request;
        getInfo();
    }

    private void setAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BonusHistoryAdapter(R.layout.adapter_bonus_history, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BonusHistoryActivity.this, BonusDetailActivity.class);
                // The row's id from total_list is passed under the "id" extra. BonusDetailActivity
                // loads its own data from that id.
                intent.putExtra("id", total_list.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_delete is handled, so a child click on any other view is ignored.
                switch (view.getId()) {
                    case R.id.tv_delete:
                        showDeleteTip(position);
                        break;
                }
            }
        });
    }

    private void showDeleteTip(int position) {
        MessageDialog.show(BonusHistoryActivity.this, "提示", "确定删除此条倒计时？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        delete(position);
                        return false;
                    }
                });
    }

    private void getInfo() {
        // Captures the generation at send time. A refresh made before the reply arrives makes this
        // copy stale.
        final int sent = request;
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String info) {
                if (sent != request) return;
                Gson gson = new Gson();
                HttpResponse<ArrayList<BonusInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<BonusInfo>>>() {}.getType());
                if (response.getCode() == 200) {
                    // Null data, or an empty page 1, counts as an empty list. An empty later page
                    // falls through to the else branch: 0 is below pageSize, so load-more is
                    // turned off, nothing is added, and the status stays 6.
                    if (response.getData() == null || (page == 1 && response.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                    } else {
                        // A short page marks the end. For example, with a pageSize of 10, a reply
                        // of 7 rows disables load-more and a reply of 10 leaves it enabled.
                        if (response.getData().size() < Common.pageSize) {
                            srFresh.setEnableLoadMore(false);
                        } else {
                            srFresh.setEnableLoadMore(true);
                        }
                        // The clock is read once, so every row in this batch is measured from the
                        // same instant.
                        long cur = System.currentTimeMillis();
                        for (int i = 0; i < response.getData().size(); i++) {
                            // end_time is multiplied by 1000 to match the millisecond clock. If
                            // that product is 90 000 ms ahead of cur, rest_time is 90 000. An end
                            // already past gives a negative value.
                            long rest = response.getData().get(i).getEnd_time() * 1000L - cur;
                            response.getData().get(i).setRest_time(rest);
                        }
                        total_list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        uiStatusController.changeUiStatus(6);
                    }
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                if (sent != request) return;
                uiStatusController.changeUiStatus(2);
            }
        });
        // type is fixed at "2". page and num together select the slice of results, for example
        // page 3 with num 10.
        HashMap<String, String> map = new HashMap();
        map.put("token", Common.token);
        map.put("type", "2");
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        util.get("Timer/my", map);
    }

    /**
     * The id is read from total_list at the time of the request. On success the row with that id
     * is removed wherever it now is, since a refresh or load-more may have changed the list.
     */
    private void delete(int position) {
        final int id = total_list.get(position).getId();
        NoProgressDeleteUtil util = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int responseCode, String json, String info) {
                Gson gson = new Gson();
                // Only the code and msg of the reply are used, so the data part is read as a plain
                // String.
                HttpResponse<String> response = gson.fromJson(json, new TypeToken<HttpResponse<String>>() {}.getType());
                if (response.getCode() == 200) {
                    // The row is found by the captured id. If a refresh has cleared the list or
                    // dropped that row, the loop finds nothing and the list is left unchanged.
                    for (int i = 0; i < total_list.size(); i++) {
                        if (total_list.get(i).getId() == id) {
                            adapter.remove(i);
                            break;
                        }
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                // On a network error the row stays in place and only the error text is shown.
                ToastUtils.show(info);
            }
        });
        // LinkedHashMap sends token and then id in insertion order.
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("token", Common.token);
        maps.put("id", String.valueOf(id));
        util.delete("Timer/delete", maps);
    }
}
