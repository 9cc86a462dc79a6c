/*
 * Shows a paged list of positions from "Job/index", filtered by a fixed category type plus area,
 * duty, sort and tag filters that arrive as StatusEvent posts on the EventBus. The fragment
 * registers for events in initView and unregisters in onDestroy; each non-null event updates the
 * filters and calls refresh, which clears the list, resets page to 1 and bumps request before
 * fetching. Pull-to-refresh is turned off, so new first pages come from events and the status
 * retry listeners, while load-more appends later pages. Replies are dropped when request has
 * changed since they were sent.
 */
package net.nordazo.shenbo.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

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
import net.nordazo.shenbo.adapter.PositionHomeAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.model.StatusEvent;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PositionListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private int page;
    private int request;
    private PositionHomeAdapter adapter;
    private ArrayList<PositionInfo> total_list = new ArrayList<>();

    /**
     * "-1" means no area filter; it starts from the "cityCode" preference and events can replace
     * it.
     */
    private String areaCode;
    /**
     * 0 leaves category_id out of the query.
     */
    private int category_id;
    /**
     * Values 1, 2 and 3 each add a different query parameter; other values add none.
     */
    private int sortId;
    private String tags;

    /**
     * Selects one extra flag in getInfo; if setType is not called before the first fetch it stays
     * 0 and no flag is sent.
     */
    private int type;

    private UiStatusController uiStatusController;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    public void initView(View view) {
        // The check keeps a repeated initView from registering the same instance twice, which
        // EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent(View view) {
        // The refresh listener below stays attached, but with refresh disabled the gesture cannot
        // reach it.
        srFresh.setEnableRefresh(false);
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
    public void initData(View view) {
        // Read before refresh so the first fetch already carries the stored city; a missing
        // preference gives "-1", which getInfo skips.
        areaCode = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE).getString("cityCode", "-1");
        uiStatusController.changeUiStatus(6);
        setAdapter();
        refresh();
        uiStatusController.setListener(2, (o, controller, v) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (o, controller, v) -> {
            controller.changeUiStatus(1);
            refresh();
        });
    }

    /**
     * A null field keeps its previous filter, except tag, which a sort event without tags clears.
     * duty and sort must be numeric strings, since parseInt throws otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusEvent statusEvent) {
        // Any non-null event triggers a refresh, even one with none of its fields set.
        if (statusEvent != null) {
            if (statusEvent.getAreaCode() != null) {
                areaCode = statusEvent.getAreaCode();
            }
            if (statusEvent.getDuty() != null) {
                category_id = Integer.parseInt(statusEvent.getDuty());
            }
            if (statusEvent.getSort() != null) {
                sortId = Integer.parseInt(statusEvent.getSort());
            }
            if (statusEvent.getTag() != null) {
                tags = statusEvent.getTag();
            } else if (statusEvent.getSort() != null) {
                // Example: an event with sort "2" and no tag sets sortId to 2 and drops earlier
                // tags, so the next query may send location but no tags.
                tags = null;
            }
            refresh();
        }
    }

    /**
     * Unregisters to match the register in initView, so a destroyed fragment stops receiving
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setType(int type) {
        this.type = type;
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
        adapter = new PositionHomeAdapter(R.layout.adapter_position_home, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Every item opens the detail screen by its id, with no status check.
            Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
            intent.putExtra("id", total_list.get(position).getId());
            startActivity(intent);
        });
    }

    private void getInfo() {
        final int sent = request;
        NoProgressGetUtil util = new NoProgressGetUtil(getActivity(), new HttpCallback() {

            @Override
            public void onHttpSuccess(int statusCode, String response, String url) {
                if (sent != request) return;
                HttpResponse<ArrayList<PositionInfo>> hr = new Gson().fromJson(response, new TypeToken<HttpResponse<ArrayList<PositionInfo>>>() {
                }.getType());
                if (hr.getCode() == 200) {
                    // Null data gives status 4 on any page, an empty list only on page 1.
                    if (hr.getData() == null || (page == 1 && hr.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    total_list.addAll(hr.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                    // The items are added before load-more is toggled, but the rule is the same:
                    // fewer than Common.pageSize items ends paging.
                    if (hr.getData().size() < Common.pageSize) {
                        srFresh.setEnableLoadMore(false);
                    } else {
                        srFresh.setEnableLoadMore(true);
                    }
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(hr.getMsg());
                }
            }

            @Override
            public void onHttpError(int errorType, int errorCode, String error) {
                if (sent != request) return;
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // Types 1 to 5 each set their own flag to "1", types 6 and 7 set mode to 2 and 3, and any
        // other type sends no extra filter.
        if (type == 1) {
            params.put("is_famous", "1");
        } else if (type == 2) {
            params.put("is_hourly", "1");
        } else if (type == 3) {
            params.put("is_bonus", "1");
        } else if (type == 4) {
            params.put("is_snap", "1");
        } else if (type == 5) {
            params.put("is_urgent", "1");
        } else if (type == 6) {
            params.put("mode", "2");
        } else if (type == 7) {
            params.put("mode", "3");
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
        // With sortId 2 and an empty Common.location, no sort-related parameter is added at all.
        if (sortId == 2 && !Common.location.isEmpty()) {
            params.put("location", Common.location);
        }
        if (sortId == 3) {
            params.put("has_bonus", "1");
        }
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        util.get("Job/index", params);
    }

}
