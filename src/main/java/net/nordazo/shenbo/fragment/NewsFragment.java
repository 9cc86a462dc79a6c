/*
 * Shows a paged, pull-to-refresh list of messages from "message/index", filtered by the type set
 * through setType. refresh clears the list, resets page to 1 and bumps the request counter before
 * getInfo fetches; load-more only bumps page, so both paths append into the one total_list the
 * adapter was built with. Each reply is checked against the counter value captured when it was
 * sent, so answers to an older refresh are dropped. Tapping an item marks it read with a PUT to
 * "message/read" and then opens a screen chosen by the fragment type and the item's own type.
 */
package net.nordazo.shenbo.fragment;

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
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.CheckCVActivity;
import net.nordazo.shenbo.activity.PositionDetailActivity;
import net.nordazo.shenbo.activity.WebViewInformationActivity;
import net.nordazo.shenbo.adapter.NewsAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.NewsInfo;
import net.nordazo.shenbo.model.ProjectInfo;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private int page;
    /**
     * Generation counter that only refresh increments, so a reply carrying a different captured
     * value belongs to a list that has since been cleared.
     */
    private int request;
    private NewsAdapter adapter;
    /**
     * Handed to the adapter once; it is then cleared and appended in place, and each change is
     * followed by a notify call.
     */
    private ArrayList<NewsInfo> total_list = new ArrayList<>();

    /**
     * Sent as the "type" query parameter and used to route clicks; it stays 0 unless setType is
     * called before the first fetch.
     */
    private int type;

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
        // finishRefresh runs right after the request is sent, so the spinner stops before the
        // reply arrives.
        srFresh.setOnRefreshListener(refreshLayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshLayout -> {
            // page is advanced before the fetch so getInfo sends the next page number; request is
            // left unchanged, so this reply is accepted into the current list.
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData(View view) {
        // setAdapter must come before refresh, because refresh calls notifyDataSetChanged on the
        // adapter.
        uiStatusController.changeUiStatus(6);
        setAdapter();
        refresh();
        // Statuses 2 and 4 are the ones getInfo sets on an error and on an empty or non-200 reply;
        // both listeners switch to status 1 and start over from page 1.
        uiStatusController.setListener(2, (o, controller, v) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (o, controller, v) -> {
            controller.changeUiStatus(1);
            refresh();
        });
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
        // Example: the first refresh makes request 1; a second pull before its reply makes it 2,
        // so the reply captured with 1 is ignored.
        ++request;
        getInfo();
    }

    private void setAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewsAdapter(R.layout.adapter_news, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the exact string "false" triggers the read call; null or any other value skips
            // it, and the navigation below runs either way.
            if (total_list.get(position).getIs_read() != null && total_list.get(position).getIs_read().equals("false")) {
                setRead(position);
            }
            // With type 1 every item opens the same CheckCVActivity regardless of its contents;
            // fragment types other than 1 and 2 open nothing.
            if (type == 1) {
                startActivity(new Intent(getActivity(), CheckCVActivity.class));
            } else if (type == 2) {
                if (total_list.get(position).getType() == 1) {
                    Intent intent = new Intent(getActivity(), PositionDetailActivity.class);
                    intent.putExtra("id", total_list.get(position).getForeign_id());
                    startActivity(intent);
                } else if (total_list.get(position).getType() == 2) {
                    if (total_list.get(position).getUrl() != null && !total_list.get(position).getUrl().isEmpty()) {
                        Intent intent = new Intent(getActivity(), WebViewInformationActivity.class);
                        intent.putExtra("url", total_list.get(position).getUrl());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void getInfo() {
        final int sent = request;
        NoProgressGetUtil util = new NoProgressGetUtil(getActivity(), new HttpCallback() {

            @Override
            public void onHttpSuccess(int statusCode, String response, String url) {
                if (sent != request) return;
                HttpResponse<ArrayList<NewsInfo>> hr = new Gson().fromJson(response, new TypeToken<HttpResponse<ArrayList<NewsInfo>>>() {
                }.getType());
                if (hr.getCode() == 200) {
                    // Null data gives status 4 on any page, an empty list only on page 1; an empty
                    // later page falls through, adds nothing and turns load-more off.
                    if (hr.getData() == null || (page == 1 && hr.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    // A short page is taken as the last: with a page size of 10, a reply of 7
                    // items disables load-more, while a full 10 keeps it on.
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
                // Only the current request changes the status, so an old error cannot override a
                // newer list.
                if (sent != request) return;
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        util.get("message/index", params);
    }

    /**
     * No request check is made here: success sets is_read to "true" on the row at position and
     * redraws only that row, while a failure just shows a toast and leaves the flag unchanged.
     */
    private void setRead(final int position) {
        NoProgressPutUtil util = new NoProgressPutUtil(getActivity(), new HttpCallback() {

            @Override
            public void onHttpSuccess(int statusCode, String response, String url) {
                HttpResponse<ProjectInfo> hr = new Gson().fromJson(response, new TypeToken<HttpResponse<ProjectInfo>>() {
                }.getType());
                if (hr.getCode() == 200) {
                    total_list.get(position).setIs_read("true");
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.show(hr.getMsg());
                }

            }

            @Override
            public void onHttpError(int errorType, int errorCode, String error) {
                ToastUtils.show(error);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        params.put("id", String.valueOf(total_list.get(position).getId()));
        util.put("message/read", params);
    }
}
