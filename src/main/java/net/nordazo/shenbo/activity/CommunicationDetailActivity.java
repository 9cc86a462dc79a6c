/*
 * Shows the message thread with one member and sends new messages. initData reads the MemberInfo
 * extra, builds a ChatAdapter over total_list and loads page 1. Each pull-down raises page, and
 * getInfo puts that older page in front of the list, reversed, so the list stays oldest first.
 * send posts the trimmed text and appends the stored message returned by the server at the bottom.
 * Load-more is turned off; pull-down is the only paging gesture.
 */
package net.nordazo.shenbo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.ChatAdapter;
import net.nordazo.shenbo.model.ChatInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.MemberInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.NoProgressPostUtil;

/**
 * The conversation with one account ("info"). Pages come newest first; pulling down loads older ones.
 */
public class CommunicationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Must be present in the intent as a serializable extra; initData, getInfo and send all
     * dereference it.
     */
    private MemberInfo info;
    private ChatAdapter adapter;
    /**
     * Page 1 is the newest. Each pull-down asks for the next older page, and page is never reset.
     */
    private int page = 1;
    /**
     * Ordered oldest first and newest last, which is the order the adapter displays.
     */
    private ArrayList<ChatInfo> total_list = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_communication_detail;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
        srFresh.setEnableLoadMore(false);
        srFresh.setOnRefreshListener(refreshLayout -> {
            // Raised before the request, so the pull-down fetches the page just older than the
            // ones already loaded.
            page++;
            getInfo();
            srFresh.finishRefresh();
        });
    }

    @Override
    public void initData() {
        info = (MemberInfo) getIntent().getSerializableExtra("info");
        tvTitle.setText(info.getName());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(total_list, info.getName(), info.getAvatar());
        rvList.setAdapter(adapter);
        getInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Trimmed first, so input made only of whitespace is rejected with a toast and
                // never sent.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    ToastUtils.show("请输入内容");
                } else {
                    send(content);
                }
                break;
        }
    }

    private void getInfo() {
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String msg) {
                HttpResponse<ArrayList<ChatInfo>> response = new Gson().fromJson(json, new TypeToken<HttpResponse<ArrayList<ChatInfo>>>() {}.getType());
                // A 200 code with null data falls to the else branch and only shows a toast.
                if (response.getCode() == 200 && response.getData() != null) {
                    // A short page is the oldest one.
                    srFresh.setEnableRefresh(response.getData().size() >= Common.pageSize);
                    // The server sends newest first; reversing and then inserting at index 0 keeps
                    // the list chronological. Example: the list holds [m3, m4] and page 2 arrives
                    // as [m2, m1]; it is reversed to [m1, m2] and the list becomes [m1, m2, m3,
                    // m4].
                    Collections.reverse(response.getData());
                    total_list.addAll(0, response.getData());
                    adapter.notifyDataSetChanged();
                    // Only the first load jumps to the newest message; older pages are inserted
                    // above it with no scroll.
                    if (page == 1) {
                        rvList.scrollToPosition(total_list.size() - 1);
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String msg) {
                ToastUtils.show(msg);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Common.token);
        map.put("account_id", String.valueOf(info.getId()));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        util.get("Chat/detail", map);
    }

    private void send(String content) {
        NoProgressPostUtil util = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String msg) {
                HttpResponse<ChatInfo> response = new Gson().fromJson(json, new TypeToken<HttpResponse<ChatInfo>>() {}.getType());
                if (response.getCode() == 200) {
                    // The input is cleared only after the server accepts it, so a failed send
                    // leaves the text in place.
                    etContent.setText("");
                    // The message returned by the server is appended as the newest entry, then the
                    // list scrolls to it.
                    total_list.add(response.getData());
                    adapter.notifyDataSetChanged();
                    rvList.scrollToPosition(total_list.size() - 1);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String msg) {
                ToastUtils.show(msg);
            }
        });
        // Insertion order keeps the fields in the order token, account_id, info.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("account_id", String.valueOf(info.getId()));
        map.put("info", content);
        util.post("Chat/send", map);
    }
}
