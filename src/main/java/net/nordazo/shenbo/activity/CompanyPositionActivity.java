/*
 * Shows a paged list of one company's job positions and opens a position's detail screen on tap.
 * The company id and title come from the Intent extras. initUI binds the status controller to the
 * refresh layout, initEvent wires pull-to-refresh and load-more, and initData builds the adapter
 * over total_list and starts the first load. Every load goes through getInfo, which requests the
 * current page from Job/index and appends the parsed rows to total_list. Because rows are only
 * ever appended, refresh() must clear the list and reset page to 1 before a reload, and the
 * adapter must exist before refresh() first runs.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnodor.uistatus.UiStatusController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.PositionListAdapter;
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

/**
 * The positions of the company in "id" (titled "name"), paged; a tap opens the position.
 */
public class CompanyPositionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private PositionListAdapter adapter;
    /**
     * The adapter holds this same list object, so rows added or cleared here must be followed by
     * notifyDataSetChanged. Click positions index straight into it.
     */
    private ArrayList<PositionInfo> total_list = new ArrayList<>();
    /**
     * The 1-based page sent to the server: refresh() sets it to 1 and load-more increments it
     * before each request.
     */
    private int page;
    private UiStatusController uiStatusController;

    @Override
    public int bindLayout() {
        return R.layout.activity_company_position;
    }

    @Override
    public void initUI() {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent() {
        // The spinner is closed at once rather than when the request answers; the rows arrive
        // later through the callback.
        srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented first so the request asks for the following page; after page 1, a
            // load-more gesture requests page 2.
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        tvTitle.setText(getIntent().getStringExtra("name"));
        // Starts in status 6, the status the success path also sets once rows are shown.
        uiStatusController.changeUiStatus(6);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PositionListAdapter(R.layout.adapter_position_list, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PositionDetailActivity.class);
            // The adapter shows total_list itself, so the clicked position matches the same row
            // here.
            intent.putExtra("id", total_list.get(position).getId());
            startActivity(intent);
        });
        refresh();
        // Status 2 is set on an HTTP error and status 4 on empty data or a non-200 code; both
        // retries switch to status 1 and reload from page 1.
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
        // The list is cleared and the adapter notified before the reload, so old rows are not
        // shown beside new ones and the adapter's item count matches the emptied list.
        total_list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String info) {
                // The TypeToken keeps the generic ArrayList<PositionInfo> type, which a plain
                // class argument would lose.
                HttpResponse<ArrayList<PositionInfo>> response = new Gson().fromJson(json,
                        new TypeToken<HttpResponse<ArrayList<PositionInfo>>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    // Empty data counts as "nothing to show" only on page 1. On a later page an
                    // empty list falls through: nothing is appended, and load-more is switched off
                    // because 0 is less than a positive Common.pageSize. Null data sets status 4
                    // on any page.
                    if (response.getData() == null || (page == 1 && response.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    total_list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                    // A full page suggests more rows may follow. With a pageSize of 10, 10 rows
                    // keep load-more on and 7 rows turn it off.
                    srFresh.setEnableLoadMore(response.getData().size() >= Common.pageSize);
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // corp_id is the "id" extra passed in by the opening screen. page and num select which
        // slice of the list the server returns.
        map.put("corp_id", getIntent().getStringExtra("id"));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        util.get("Job/index", map);
    }
}
