/*
 * Lists resumes from resume/index, a page at a time, with optional filters. category_id comes back
 * from PositionFilterActivity and corp_id is picked in a company popup. The paging, the request
 * counter that drops stale replies, and the status handling work as in the countdown history list:
 * total_list backs the adapter and refresh restarts at page 1. Tapping ll_company turns its label
 * blue and fetches resume/corp with an empty keyword. Only a successful reply opens the popup,
 * where a search fetches again and replaces the popup's rows. Choosing a company sets corp_id and
 * reloads, and any dismissal, or a failed first fetch, turns the label black again.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnodor.uistatus.UiStatusController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.CheckCVAdapter;
import net.nordazo.shenbo.adapter.CompanyAdapter;
import net.nordazo.shenbo.model.CVListInfo;
import net.nordazo.shenbo.model.CompanyInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.ScreenSizeUtils;

public class CheckCVActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;
    @BindView(R.id.v_for_dialog)
    View vForDialog;

    private UiStatusController uiStatusController;
    private int page;
    private int request;
    private CheckCVAdapter adapter;
    /**
     * 0 means no position filter, and getInfo then leaves category_id out of the query.
     */
    private int category_id;
    /**
     * 0 means no company filter. Its only other value comes from a company chosen in the popup.
     */
    private int corp_id;

    /**
     * Replaced by every successful resume/corp reply. The popup's click handler indexes into this
     * field, so after a search setNewData points companyAdapter at the same list, keeping tapped
     * positions aligned with the rows shown.
     */
    private ArrayList<CompanyInfo> companyInfos;
    private CompanyAdapter companyAdapter;

    private ArrayList<CVListInfo> total_list = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.activity_check_cv;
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
        srFresh.setOnRefreshListener(refreshlayout -> {
            refresh();
            srFresh.finishRefresh();
        });
        srFresh.setOnLoadMoreListener(refreshlayout -> {
            ++page;
            getInfo();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("查看简历");
        uiStatusController.changeUiStatus(6);
        setAdapter();
        refresh();
        uiStatusController.setListener(2, (target, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (target, controller, view) -> {
            controller.changeUiStatus(1);
            refresh();
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_company, R.id.ll_position})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_company:
                // The label turns blue before the fetch. getCompany turns it black again on
                // failure, and the popup's dismiss listener does so otherwise.
                setColorBlue(tvCompany);
                getCompany("");
                break;
            case R.id.ll_position:
                // The request code matches the check in onActivityResult.
                startActivityForResult(new Intent(this, PositionFilterActivity.class), Common.POSITION_RESULT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any non-null result under POSITION_RESULT is applied.
        if (requestCode == Common.POSITION_RESULT && data != null) {
            String name = data.getStringExtra("name");
            // A missing id reads as 0, which restores the placeholder label and drops the position
            // filter.
            category_id = data.getIntExtra("id", 0);
            if (category_id == 0) {
                tvPosition.setText("岗位选择");
            } else {
                tvPosition.setText(name);
            }
            refresh();
        }
    }

    private void refresh() {
        if (total_list != null) total_list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        ++request;
        getInfo();
    }

    private void setAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CheckCVAdapter(R.layout.adapter_check_cv, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows with no resume ignore taps. The resume's rc_id, not the row's own id, is passed
            // under the "id" extra.
            if (total_list.get(position) != null && total_list.get(position).getResume() != null) {
                Intent intent = new Intent(CheckCVActivity.this, PersonCVActivity.class);
                intent.putExtra("id", total_list.get(position).getResume().getRc_id());
                startActivity(intent);
            }
        });
    }

    private void showCompany(View view) {
        // The popup spans the full screen width, dims srFresh to 0.5, and closes when touched
        // outside.
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(this, R.layout.dialog_company)
                .setWidth(ScreenSizeUtils.getInstance(this).getScreenWidth())
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimView(srFresh)
                .apply();
        EditText et_search = easyPopup.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. An empty trimmed keyword shows a
                // hint and consumes the action without sending a request.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchWord = et_search.getText().toString().trim();
                    if (searchWord.isEmpty()) {
                        ToastUtils.show("请输入关键字");
                        return true;
                    }
                    getCompany(searchWord);
                    return true;
                }
                return false;
            }
        });
        RecyclerView rvCompany = easyPopup.findViewById(R.id.rv_list);
        rvCompany.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is created each time the popup opens, and it starts from whatever
        // companyInfos held after the empty-keyword fetch.
        companyAdapter = new CompanyAdapter(R.layout.adapter_address, companyInfos);
        rvCompany.setAdapter(companyAdapter);
        companyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Name and id are read from companyInfos at the tapped position. refresh then
                // reloads from page 1, and dismissing the popup also fires the black-label
                // listener.
                tvCompany.setText(companyInfos.get(position).getName());
                corp_id = companyInfos.get(position).getId();
                refresh();
                easyPopup.dismiss();
            }
        });
        easyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setColorBlack(tvCompany);
            }
        });
        // Anchored under vForDialog and centred horizontally.
        easyPopup.showAtAnchorView(view, YGravity.BELOW, XGravity.CENTER);
    }

    private void setColorBlue(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF0A9FEA"));
        Drawable drawable = getResources().getDrawable(R.mipmap.search_filter_seleted);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. Without this the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void setColorBlack(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF333333"));
        Drawable drawable = getResources().getDrawable(R.mipmap.search_filter);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    private void getInfo() {
        // Same generation check as the list refresh. A reply is dropped once refresh has raised
        // request again.
        final int sent = request;
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String json, String info) {
                if (sent != request) return;
                Gson gson = new Gson();
                HttpResponse<ArrayList<CVListInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<CVListInfo>>>() {}.getType());
                if (response.getCode() == 200) {
                    // Null data or an empty page 1 sets status 4. An empty later page turns
                    // load-more off and keeps status 6.
                    if (response.getData() == null || (page == 1 && response.getData().size() == 0)) {
                        uiStatusController.changeUiStatus(4);
                    } else {
                        if (response.getData().size() < Common.pageSize) {
                            srFresh.setEnableLoadMore(false);
                        } else {
                            srFresh.setEnableLoadMore(true);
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
        // Filters are sent only when non-zero. page and num are always sent.
        HashMap<String, String> map = new HashMap();
        if (category_id != 0) {
            map.put("category_id", String.valueOf(category_id));
        }
        if (corp_id != 0) {
            map.put("corp_id", String.valueOf(corp_id));
        }
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        util.get("resume/index", map);
    }

    /**
     * An empty key means the popup is being opened, so a successful reply shows it. A non-empty
     * key comes from a search inside an open popup and only refreshes its rows.
     */
    private void getCompany(String key) {
        GetUtil util = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int responseCode, String json, String info) {
                Gson gson = new Gson();
                HttpResponse<ArrayList<CompanyInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<CompanyInfo>>>() {}.getType());
                if (response.getCode() == 200) {
                    companyInfos = response.getData();
                    if (key.isEmpty()) {
                        showCompany(vForDialog);
                    } else {
                        companyAdapter.setNewData(companyInfos);
                    }
                } else {
                    // No popup opens for an empty key, so its dismiss listener cannot restore the label.
                    if (key.isEmpty()) setColorBlack(tvCompany);
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int status, String info) {
                // Search errors leave the popup open with its current rows. Only the opening fetch
                // needs the label reset here.
                if (key.isEmpty()) setColorBlack(tvCompany);
                ToastUtils.show(info);
            }
        });
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        // The keyword is sent even when empty. That is the request made for the popup's first
        // list.
        maps.put("keyword", key);
        util.get("resume/corp", maps);
    }
}
