/*
 * Lists companies from Home/corp for the area passed as the "cityCode" extra, page by page, with a
 * UiStatusController bound to the refresh layout. Pull-down calls refresh, which clears the list
 * and reloads page 1; pull-up raises page and appends. Tapping a row passes its id and name to
 * CompanyPositionActivity. Empty or failed answers switch the controller's status, and statuses 2
 * and 4 both retry from page 1.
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
import net.nordazo.shenbo.adapter.CompanyListAdapter;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

/**
 * Recommended companies of the area in "cityCode" ("-1" for all), paged; a tap opens its positions.
 */
public class CompanyListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private CompanyListAdapter adapter;
    private ArrayList<GeneralInfo> total_list = new ArrayList<>();
    /**
     * 1-based; set to 1 by refresh and raised by load-more before getInfo.
     */
    private int page;
    private UiStatusController uiStatusController;

    @Override
    public int bindLayout() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initUI() {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent() {
        srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("推荐企业");
        // Status 6 is also the one getInfo sets once rows arrive.
        uiStatusController.changeUiStatus(6);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CompanyListAdapter(R.layout.adapter_company_list, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, CompanyPositionActivity.class);
            // CompanyPositionActivity receives both the id and the display name, so it needs no
            // lookup of its own for the title.
            intent.putExtra("id", total_list.get(position).getId());
            intent.putExtra("name", total_list.get(position).getName());
            startActivity(intent);
        });
        refresh();
        // Status 2 follows a transport error; the retry switches to status 1 and reloads from page
        // 1, as the status 4 listener below does.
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
        // Old rows are removed before the request, so a failed reload leaves the list empty.
        total_list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void getInfo() {
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String info) {
                HttpResponse<ArrayList<GeneralInfo>> response = new Gson().fromJson(json,
                        new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    // Null data on any page, or an empty first page, switches to status 4 and
                    // returns before load-more is touched.
                    if (response.getData() == null || (page == 1 && response.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    total_list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                    // Load-more stays on only for a full page. With a page size of 10, a 10-item
                    // page keeps it on and a 6-item page turns it off.
                    srFresh.setEnableLoadMore(response.getData().size() >= Common.pageSize);
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                // Any transport error switches to status 2, whatever page was asked for.
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        // The extra is sent as it was received; unlike the other requests here, no token is sent.
        map.put("area", getIntent().getStringExtra("cityCode"));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        util.get("Home/corp", map);
    }
}
