/*
 * Lets the user pick a city and hands the choice back through setResult with Common.CITY_RESULT, a
 * "name" extra and an "id" extra. initEvent first builds the main list with two header rows, one
 * showing the located city and one for the whole country. It then asks for location permission and
 * starts a single location fix. Finally it loads cities from the Home/area endpoint into the
 * shared list that the adapter, index bar, sticky decoration and search all read. Typing swaps the
 * main list for a filtered search list, and clearing the text swaps back. onDestroy stops and
 * releases the location client.
 */
package net.nordazo.shenbo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.CityAdapter;
import net.nordazo.shenbo.model.CityBean;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.SuspensionDecoration;

public class CityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_city)
    FrameLayout flCity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * Cities from the server; empty until getCity succeeds, so header taps and searches before
     * then find nothing.
     */
    private ArrayList<CityBean> list = new ArrayList<>();
    /**
     * Filtered subset of list, cleared and rebuilt on every non-empty search text.
     */
    private ArrayList<CityBean> search = new ArrayList<>();
    /**
     * Handed to the decoration when it is built; setAdapter later also gives the decoration list
     * through setData.
     */
    private ArrayList<BaseIndexPinyinBean> indexList = new ArrayList<>();

    //需要申请的所有权限
    private String[] location_perms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Created on the first startLocation call and reused on retries; onDestroy stops it and
     * releases it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Label in the city header whose text also acts as state for taps: the in-progress text blocks
     * them, the failure text retries, and any other text returns the located city.
     */
    private TextView tvAddress;
    /**
     * Set only by a successful location fix; the header tap matches it against list to find an id.
     */
    private String city;

    @Override
    public int bindLayout() {
        return R.layout.activity_city;
    }

    @Override
    public void initUI() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        tvTitle.setText("选择城市");
    }

    @Override
    public void initEvent() {
        // setAdapter must run first: the location callback writes to tvAddress, which it creates,
        // and getCity's success handler calls rvList.getAdapter().
        setAdapter();
        location();
        getCity();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches to the search list and reruns the filter; empty text only
                // switches back, so getSearch never receives an empty string.
                if (s.length() > 0) {
                    rvSearch.setVisibility(View.VISIBLE);
                    flCity.setVisibility(View.GONE);
                    getSearch(s.toString());
                } else {
                    rvSearch.setVisibility(View.GONE);
                    flCity.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Sends the chosen name and code back to the caller and closes the screen.
     */
    private void setFinish(String text, String id) {
        Intent intent = new Intent();
        intent.putExtra("name", text);
        intent.putExtra("id", id);
        setResult(Common.CITY_RESULT, intent);
        finish();
    }

    private void setAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        CityAdapter adapter = new CityAdapter(R.layout.adapter_city, list);
        rvList.setAdapter(adapter);

        SuspensionDecoration mDecoration = new SuspensionDecoration(this, indexList);
        rvList.addItemDecoration(mDecoration);
        // A tap on a city row returns that city's name and code.
        adapter.setOnItemClickListener((adapter1, view, position) ->
                setFinish(list.get(position).getName(), list.get(position).getCode()));

        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(linearLayoutManager);//设置RecyclerView的LayoutManager

        // The index bar and decoration read list. The list is filled only after the request
        // returns, which is why getCity gives it to the index bar again.
        indexBar.setHeaderViewCount(1).setmSourceDatas(list).invalidate();
        mDecoration.setData(list).setHeaderViewCount(1);

        View cityHeader = getLayoutInflater().inflate(R.layout.city_header, null);
        tvAddress = cityHeader.findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(v -> {
            // While the label reads the in-progress text a tap does nothing.
            if (tvAddress.getText().toString().trim().equals("定位中...")) return;
            if (tvAddress.getText().toString().trim().equals("定位失败，点击重试")) {
                location();
            } else {
                // An entry matches when either name contains the other, for example a located
                // "杭州市" and an entry "杭州". The loop never breaks, so the last match wins; with no
                // match, or before the list has loaded, id stays null.
                String id = null;
                for(int i=0; i<list.size(); i++) {
                    if (city.contains(list.get(i).getName()) || list.get(i).getName().contains(city)) {
                        id = list.get(i).getCode();
                    }
                }
                setFinish(city, id);
            }
        });
        adapter.addHeaderView(cityHeader);

        View countryHeader = getLayoutInflater().inflate(R.layout.country_header, null);
        TextView countryAll = countryHeader.findViewById(R.id.tv_country);
        // The nationwide row returns the fixed id "-1".
        countryAll.setOnClickListener(v -> setFinish("全国", "-1"));
        adapter.addHeaderView(countryHeader);
    }

    /**
     * Runs on every search, installing a new layout manager and adapter on rvSearch each time;
     * taps read from search, not list.
     */
    private void setSearchAdapter() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        CityAdapter adapter = new CityAdapter(R.layout.adapter_city, search);
        rvSearch.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) ->
                setFinish(search.get(position).getName(),
                        search.get(position).getCode()));
    }

    private void location() {
        // Denial only shows a toast; the header keeps its text, so a later tap on the failure text
        // asks again.
        AndPermission.with(this)
                .runtime()
                .permission(location_perms)
                .onDenied(permissions -> ToastUtils.show("请打开相关权限！"))
                .onGranted(permissions -> startLocation())
                .start();
    }

    private void startLocation() {
        //声明定位回调监听器
        mLocationListener = location -> {
            // A null or failed fix shows the retry text, so a header tap calls location() again.
            if (location != null && location.getErrorCode() == 0) {
                city = location.getCity();
                tvAddress.setText(city);
            } else {
                tvAddress.setText("定位失败，点击重试");
            }
        };
        //初始化定位
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        //返回最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        //设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * No progress indicator is shown while the city list loads.
     */
    private void getCity() {
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestId, String responseBody, String msg) {
                Gson gson = new Gson();
                Type t = new TypeToken<HttpResponse<ArrayList<CityBean>>>() {
                }.getType();
                HttpResponse<ArrayList<CityBean>> response = gson.fromJson(responseBody, t);
                // On code 200 the raw response body is stored under "cityList" in the SB_JOB
                // preferences. The data is then appended to list, given to the index bar again,
                // and the adapter is refreshed; any other code shows the server message.
                if (response.getCode() == 200) {
                    getSharedPreferences("SB_JOB", MODE_PRIVATE).edit()
                            .putString("cityList", responseBody).apply();
                    // addAll appends to list in place, so the adapter, decoration and index bar
                    // keep reading the same list object.
                    list.addAll(response.getData());
                    indexBar.setmSourceDatas(list).invalidate();
                    rvList.getAdapter().notifyDataSetChanged();
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestId, int errorCode, String errorBody) {
                ToastUtils.show(errorBody);
            }

        });
        Map<String, String> paramMap = new LinkedHashMap<>();
        util.get("Home/area", paramMap);
    }

    private void getSearch(String text) {
        // Containment match, for example "州" keeps both "杭州" and "广州".
        if (search != null) search.clear();
        if (list != null) {
            for(int i=0; i<list.size(); i++) {
                if (list.get(i).getName().contains(text)) {
                    search.add(list.get(i));
                }
            }
        }

        setSearchAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only if permission was granted and startLocation ran, hence the null
        // check.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

}
