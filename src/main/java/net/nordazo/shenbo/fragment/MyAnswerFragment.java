/*
 * Shows a paged list of the user's own answers (AnswerInfo) fetched from "Feedback/my" with the
 * token, page number and page size. Pull-to-refresh restarts at page 1 and load-more requests the
 * next page; tapping a row opens MyAnswerDetailActivity with that item's id. total_list is shared
 * with the adapter, so filling it in place and notifying updates the view. A request counter
 * discards responses from superseded refreshes, and a UiStatusController bound to srFresh switches
 * state on each outcome.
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

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.MyAnswerDetailActivity;
import net.nordazo.shenbo.adapter.MyAnswerAdapter;
import net.nordazo.shenbo.model.AnswerInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

public class MyAnswerFragment extends BaseFragment {
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Page number, counted from 1, of the next or current fetch.
     */
    private int page;
    /**
     * Generation number bumped by each refresh. A response is applied only if it still matches.
     */
    private int request;
    /**
     * The adapter holds this same list, so it must be changed in place and never reassigned.
     */
    private ArrayList<AnswerInfo> total_list = new ArrayList<>();
    private MyAnswerAdapter adapter;
    private UiStatusController uiStatusController;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_position_list;
    }

    @Override
    public void initView(View contentView) {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent(View contentView) {
        // The pull indicator is closed right after the request is sent; the status controller
        // reports the result.
        srFresh.setOnRefreshListener(refreshlayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshlayout -> {
            // page advances without bumping request, so a load-more response counts as current and
            // appends.
            page++;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData(View contentView) {
        uiStatusController.changeUiStatus(6);
        // The adapter must exist before refresh, because refresh calls
        // adapter.notifyDataSetChanged.
        setAdapter();
        refresh();

        // retry from the error (2) and empty (4) states
        uiStatusController.setListener(2, (object, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (object, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        });
    }

    /**
     * Empties the list, resets to page 1 and starts a new generation. Late replies from earlier
     * fetches are then ignored.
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
        adapter = new MyAnswerAdapter(R.layout.adapter_my_answer, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(getActivity(), MyAnswerDetailActivity.class);
            intent.putExtra("id", total_list.get(position).getId());
            startActivity(intent);
        });
    }


    private void getInfo() {
        // Example: a refresh sets request to 3 and this captures 3. A second refresh makes request
        // 4, so the first reply finds 3 != 4 and is dropped.
        final int sent = request;
        NoProgressGetUtil getUtil = new NoProgressGetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String data, String msg) {
                if (sent != request) return;
                HttpResponse<ArrayList<AnswerInfo>> response = new Gson().fromJson(data, new TypeToken<HttpResponse<ArrayList<AnswerInfo>>>() {
                }.getType());
                if (response.getCode() == 200) {
                    // A null list, or an empty first page, switches to status 4. An empty later
                    // page falls through, turns load-more off and appends nothing.
                    if (response.getData() == null || (page == 1 && response.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                        return;
                    }
                    // A short page means there is no more data. If pageSize were 10, a reply of 7
                    // items would turn load-more off.
                    if (response.getData().size() < Common.pageSize) {
                        srFresh.setEnableLoadMore(false);
                    } else {
                        srFresh.setEnableLoadMore(true);
                    }
                    total_list.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                    uiStatusController.changeUiStatus(6);
                } else {
                    // A non-200 code also uses status 4 and toasts the server message.
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String msg) {
                // Stale errors are ignored just like stale successes, so an old failure cannot
                // cover newer results.
                if (sent != request) return;
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", Common.token);
        parameters.put("page", String.valueOf(page));
        parameters.put("num", String.valueOf(Common.pageSize));
        getUtil.get("Feedback/my", parameters);
    }
}
