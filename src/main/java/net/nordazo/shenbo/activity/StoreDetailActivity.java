/*
 * Shows one store's details and the positions it offers, and lets a logged-in user follow or
 * unfollow the store. getInfo() sends a GET to "Store/detail" with the store id, plus the token
 * when logged in and the location when known. Its callback parses the reply, fills the header
 * views, stores the StoreInfo in info and appends the store's jobs to the list the adapter shows.
 * Tapping a position opens PositionDetailActivity with that position's id. The follow button reads
 * info, so it does nothing until the detail reply arrives, and collect() changes info and the
 * label only after the server answers with code 200.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.PositionListAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.model.StoreInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressPostUtil;

/**
 * One store (extra "id", int): cover, name, sign-ups, address and its positions; follow / unfollow.
 */
public class StoreDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Store id from the intent; 0 when the extra is missing, and that 0 is sent as is.
     */
    private int id;
    /**
     * Null until getInfo() succeeds; the follow click and collect() both depend on it.
     */
    private StoreInfo info;
    /**
     * Shared by reference with the adapter, so changes made here show after
     * notifyDataSetChanged().
     */
    private ArrayList<PositionInfo> total_list = new ArrayList<>();
    private PositionListAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initUI() {
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initEvent() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PositionListAdapter(R.layout.adapter_position_list, total_list);
        rvList.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; position indexes total_list, which is
        // the adapter's own data.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, PositionDetailActivity.class);
            intent.putExtra("id", total_list.get(position).getId());
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("门店详情");
        getInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect:
                // Logged-out users are sent to login. Taps from logged-in users before the detail
                // arrives are ignored, because info is still null.
                if (!Common.isLogin()) {
                    Common.goLogin(this);
                } else if (info != null) {
                    // Toggles: is_collected 1 sends status 2 (unfollow), and any other value sends
                    // status 1 (follow).
                    collect(info.getIs_collected() == 1 ? 2 : 1);
                }
                break;
        }
    }

    private void getInfo() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                HttpResponse<StoreInfo> response = new Gson().fromJson(result, new TypeToken<HttpResponse<StoreInfo>>() {
                }.getType());
                // A non-200 code or missing data shows the server message and leaves every view
                // and info unchanged.
                if (response.getCode() != 200 || response.getData() == null) {
                    ToastUtils.show(response.getMsg());
                    return;
                }
                info = response.getData();
                tvName.setText(info.getName());
                tvNum.setText("已报名 " + info.getApply_count());
                // The distance is shown only when present. For example, distance "3.2" and address
                // "X Road" give "3.2km | X Road"; with no distance only "X Road" is shown.
                if (info.getDistance() == null || info.getDistance().isEmpty()) {
                    tvAddress.setText(info.getAddress());
                } else {
                    tvAddress.setText(info.getDistance() + "km | " + info.getAddress());
                }
                tvCollect.setText(info.getIs_collected() == 1 ? "已关注" : "关注");
                Glide.with(StoreDetailActivity.this).load(Common.host("https://www.jobs.example") + info.getCover()).into(ivPic);
                // Appends to the list the adapter already holds, then tells the adapter to redraw.
                total_list.addAll(info.getJobs());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(id));
        // The token is added only when logged in; the request is sent either way.
        if (Common.isLogin()) {
            params.put("token", Common.token);
        }
        // Location is sent only when Common.location is non-empty.
        if (!Common.location.isEmpty()) {
            params.put("location", Common.location);
        }
        getUtil.get("Store/detail", params);
    }

    /**
     * status 1 follows and 2 unfollows, as chosen in onViewClicked.
     */
    private void collect(int status) {
        NoProgressPostUtil postUtil = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                HttpResponse<String> response = new Gson().fromJson(result, new TypeToken<HttpResponse<String>>() {
                }.getType());
                if (response.getCode() == 200) {
                    // Maps status back to the flag: 1 gives is_collected 1 and 2 gives 0, so the
                    // next tap sends the opposite request.
                    info.setIs_collected(status == 1 ? 1 : 0);
                    tvCollect.setText(status == 1 ? "已关注" : "关注");
                }
                // The server message is shown after both success and failure.
                ToastUtils.show(response.getMsg());
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        params.put("store_id", String.valueOf(id));
        params.put("status", String.valueOf(status));
        postUtil.post("Store/collect", params);
    }
}
