/*
 * Shows a paged, pull-to-refresh list of job positions from the Job/index endpoint. Results are
 * filtered by a fixed listing type plus keyword, area, category, tags and sort values that arrive
 * as SearchEvent posts on EventBus. Each filter change or refresh clears the list, resets to page
 * 1 and bumps a request counter, and getInfo then builds the query from the current fields. Its
 * callback ignores any reply whose captured counter no longer matches. Accepted replies either
 * append items and decide whether load-more stays on, or switch to the empty or error status view,
 * whose retry listeners call refresh again.
 */
package net.nordazo.shenbo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Objects;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.adapter.PositionListAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.model.SearchEvent;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionSearchFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;
    private PositionListAdapter adapter;
    /**
     * Data handed to the adapter. refresh clears it, each successful page appends to it, and item
     * clicks read it to find the tapped entry's id.
     */
    private ArrayList<PositionInfo> total_list = new ArrayList<>();
    /**
     * 1-based page number sent with each request: refresh sets it to 1 and load-more increments it
     * before fetching.
     */
    private int page;
    /**
     * Generation counter that refresh increments and getInfo captures, so replies to requests
     * issued before the latest refresh are dropped. Load-more leaves it unchanged, so its reply
     * still counts.
     */
    private int request;
    private UiStatusController uiStatusController;
    private String search;
    /**
     * City code; "-1", the preference default, means no area parameter is sent.
     */
    private String areaCode;
    /**
     * 0 means no category filter is sent.
     */
    private int category_id;
    /**
     * Values 1, 2 and 3 each add an extra query parameter in getInfo; any other value adds none.
     */
    private int sortId;
    private String tags;

    /**
     * Read on every getInfo, so a value set through setType applies from the next request.
     */
    private int type;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    public void initView(View view) {
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent(View view) {
        srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
            // Runs right after the request is sent, so the header collapses without waiting for
            // the reply.
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the fetch and stays within the current request generation.
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });

    }

    @Override
    public void initData(View view) {
        // requireNonNull fails with a NullPointerException when the fragment has no activity.
        SharedPreferences sp = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
        areaCode = sp.getString("cityCode", "-1");

        uiStatusController.changeUiStatus(6);
        // Must come before refresh, which calls notifyDataSetChanged on this adapter; both use the
        // uiStatusController set in initView.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchEvent event) {
        // A null field keeps its previous value; an empty search, or a sort event without tags,
        // clears that filter. Every event starts again from page 1.
        if (event != null) {
            if (event.getAreaCode() != null) {
                areaCode = event.getAreaCode();
            }
            if (event.getSearch() != null && !event.getSearch().isEmpty()) {
                search = event.getSearch();
            } else if (event.getSearch() != null) {
                search = null;
            }
            if (event.getDuty() != null) {
                // Integer.parseInt throws NumberFormatException for a duty or sort string that is
                // not a plain integer.
                category_id = Integer.parseInt(event.getDuty());
            }
            if (event.getSort() != null) {
                sortId = Integer.parseInt(event.getSort());
            }
            if (event.getTag() != null) {
                tags = event.getTag();
            } else if (event.getSort() != null) {
                tags = null;
            }
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Needs the adapter from setAdapter; the list is shown empty until the new first page arrives.
     */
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
                Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
                // The position indexes total_list, so that list must match what the adapter
                // displays.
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
                // Example: refresh raises request from 2 to 3 while a page-2 call sent under 2 is
                // still pending; that reply carries sent 2 and is discarded.
                if (sent != request) return;
                HttpResponse<ArrayList<PositionInfo>> httpResponse = new Gson().fromJson(response
                        , new TypeToken<HttpResponse<ArrayList<PositionInfo>>>() {
                        }.getType());
                if (httpResponse.getCode() == 200) {
                    // Null data always counts as empty, but an empty list counts as empty only on
                    // page 1. An empty later page keeps the existing items and just turns
                    // load-more off below.
                    if (httpResponse.getData() == null || (page == 1 && httpResponse.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    total_list.addAll(httpResponse.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                    // A short page marks the end: with Common.pageSize at 10, a reply of 7 items
                    // disables load-more, while a reply of 10 keeps it on.
                    if (httpResponse.getData().size()
                            < Common.pageSize) {
                        srFresh.setEnableLoadMore(false);
                    } else {
                        srFresh.setEnableLoadMore(true);
                    }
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
        // Types 1 to 5 each add one flag parameter, 6 and 7 set mode to 2 or 3, and any other type
        // adds no type filter.
        if (type == 1) { //名企招人
            params.put("is_famous", "1");
        } else if (type == 2) { //钟点工
            params.put("is_hourly", "1");
        }else if(type == 3){ //奖金
            params.put("is_bonus", "1");
        }else if(type == 4){ //速聘
            params.put("is_snap", "1");
        }else if(type == 5){ //急聘
            params.put("is_urgent", "1");
        }else if(type == 6){
            params.put("mode", "2");
        }else if(type == 7){
            params.put("mode", "3");
        }
        if (search != null) {
            params.put("keyword", search);
        }
        if (areaCode != null && !areaCode.equals("-1")) {
            params.put("area", areaCode);
        }
        if (tags != null) {
            params.put("tags", tags);
        }
        if (category_id != 0) {
            params.put("category_id", String.valueOf(category_id));
        }
        if (sortId == 1) {
            params.put("all", "1");
        }
        // Sort 2 sends the shared location only when one is known; with an empty Common.location
        // this sort adds nothing.
        if (sortId == 2 && !Common.location.isEmpty()) {
            params.put("location", Common.location);
        }
        if (sortId == 3) {
            params.put("has_bonus", "1");
        }
        // page and num are always sent; num matches the size used above to detect the last page.
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        noProgressGetUtil.get("Job/index", params);
    }


}
