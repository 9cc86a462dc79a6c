/*
 * Keeps a paged list of the member's bonus countdowns whose remaining time is lowered on the UI
 * thread once a second. initData builds the adapter over total_list, starts the first refresh and
 * schedules tick, and onDestroy cancels tick. Pull-down refresh and pull-up load-more both lead
 * into getInfo, which derives each item's rest_time from end_time before appending it. The request
 * counter lets getInfo drop answers to a request made before the latest refresh. delete removes a
 * row only after the server confirms, finding it again by id.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnodor.uistatus.UiStatusController;
import com.calnodor.uistatus.listener.OnRetryListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.BonusAdapter;
import net.nordazo.shenbo.model.BonusInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressDeleteUtil;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

/**
 * The member's running bonus countdowns (Timer/my type 1), ticking once a second, each deleted after a
 * confirm (Timer/delete); links to the history.
 */
public class BonusActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    private BonusAdapter adapter;
    /**
     * 1-based page number sent as "page"; refresh resets it to 1 and load-more raises it before
     * calling getInfo.
     */
    private int page;
    /**
     * Generation counter raised by every refresh. Each getInfo callback compares it with the value
     * captured when the request was sent and returns early on a mismatch, so a late page from
     * before a refresh is never appended to the cleared list.
     */
    private int request;
    private UiStatusController uiStatusController;

    /**
     * Shared backing list: the adapter renders it, tick changes its items in place, getInfo
     * appends to it and delete removes from it through the adapter.
     */
    private ArrayList<BonusInfo> total_list = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so tick runs on that thread
     * and can touch total_list and the adapter with no locking.
     */
    private Handler handler = new Handler();
    // Lowers every rest time by a second; timerEnd (BonusAdapter shows the countdown then) while time is left.
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (BonusInfo info : total_list) {
                // rest_time is in milliseconds and keeps falling below zero. Example: 2500 becomes
                // 1500, then 500, then -500, and at -500 timerEnd turns false.
                info.setRest_time(info.getRest_time() - 1000);
                info.setTimerEnd(info.getRest_time() > 0);
            }
            adapter.notifyDataSetChanged();
            // Reposts itself, so it keeps running until onDestroy removes it; the next tick is
            // scheduled only after this pass has updated every item.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_bonus;
    }

    @Override
    public void initUI() {
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @Override
    public void initEvent() {
        srFresh.setOnRefreshListener(refreshlayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshlayout -> {
            // Page is raised before the request so getInfo asks for the next page, and the new
            // rows are appended after the current ones.
            ++page;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("在职奖金");
        uiStatusController.changeUiStatus(6);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BonusAdapter(R.layout.adapter_bonus, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BonusActivity.this, BonusDetailActivity.class);
                // The row id travels as the int extra "id", which BonusDetailActivity reads back.
                intent.putExtra("id", total_list.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                // The position is the one tapped; delete turns it into an id as soon as the user
                // confirms.
                MessageDialog.show(BonusActivity.this, "提示", "确定删除此条倒计时？", "确定", "取消")
                        .setOnOkButtonClickListener((baseDialog, v) -> {
                            delete(position);
                            return false;
                        });
            }
        });
        refresh();
        // One listener serves statuses 2 and 4: it switches the controller to status 1 and reloads
        // from page 1.
        OnRetryListener retry = (target, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        };
        uiStatusController.setListener(2, retry);
        uiStatusController.setListener(4, retry);
        // Items that arrive later get rest_time from the clock at arrival, so they need no
        // catch-up before the next tick.
        handler.postDelayed(tick, 1000);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback first stops tick from running on a destroyed activity and stops
        // the handler queue from keeping it reachable through the anonymous Runnable.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, BonusHistoryActivity.class));
                break;
        }
    }

    private void refresh() {
        // Old rows vanish at once; raising request afterwards makes any answer still in flight be
        // ignored.
        total_list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        ++request;
        getInfo();
    }

    private void delete(int position) {
        // The id is read before the request because positions can shift before the answer arrives,
        // for example after another delete or a refresh. The success handler searches by id and
        // removes nothing if the row is already gone.
        final int id = total_list.get(position).getId();
        NoProgressDeleteUtil util = new NoProgressDeleteUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int responseCode, String json, String info) {
                HttpResponse<String> response = new Gson().fromJson(json, new TypeToken<HttpResponse<String>>() {}.getType());
                if (response.getCode() == 200) {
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
                ToastUtils.show(info);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("id", String.valueOf(id));
        util.delete("Timer/delete", map);
    }

    private void getInfo() {
        // Generation of this request, compared in both callbacks against the current request.
        final int sent = request;
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String info) {
                if (sent != request) return;
                HttpResponse<ArrayList<BonusInfo>> response = new Gson().fromJson(json, new TypeToken<HttpResponse<ArrayList<BonusInfo>>>() {}.getType());
                if (response.getCode() == 200) {
                    // Null data on any page, or an empty first page, switches to status 4. An
                    // empty later page goes to the else branch, where 0 is less than the page
                    // size, so load-more is turned off and nothing is appended.
                    if (response.getData() == null || (page == 1 && response.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                    } else {
                        // Only a full page leaves load-more on. With a page size of 10, a 10-item
                        // page keeps it on and a 7-item page turns it off.
                        srFresh.setEnableLoadMore(response.getData().size() >= Common.pageSize);
                        // Read once, so every item of the page is measured against the same
                        // instant.
                        long cur = System.currentTimeMillis();
                        for (BonusInfo item : response.getData()) {
                            // end_time is in seconds; multiplying by 1000L turns it into
                            // milliseconds in long arithmetic before the current time is
                            // subtracted. Example: if end_time × 1000 is cur + 90000, rest_time is
                            // 90000 ms and timerEnd is true.
                            item.setRest_time(item.getEnd_time() * 1000L - cur);
                            item.setTimerEnd(item.getRest_time() > 0);
                        }
                        total_list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                        uiStatusController.changeUiStatus(6);
                    }
                } else {
                    // A non-200 code also switches to status 4 and shows the server's message.
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                if (sent != request) return;
                // A transport failure switches to status 2, whose retry listener reloads from page
                // 1; the rows already shown stay in total_list.
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("type", "1");
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        util.get("Timer/my", map);
    }
}
