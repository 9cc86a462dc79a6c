/*
 * Runs the job search screen: eight list pages under a tab strip, plus a keyword box, a city
 * label, an area list, a position filter and a sort-and-tag filter. Each filter change is
 * broadcast on the default EventBus as its own SearchEvent that carries only the field that
 * changed (search text, area code, duty, sort or tag). Cities and positions come back from picker
 * activities through onActivityResult. Area and tag lists are fetched over HTTP and shown in
 * popups that share one EasyPopup field, so only one can be open at a time. initData needs the
 * city name and code that initUI reads from the launching intent.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.AddressAdapter;
import net.nordazo.shenbo.fragment.PositionSearchFragment;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.SearchEvent;
import net.nordazo.shenbo.model.TagInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.ScreenSizeUtils;
import net.nordazo.shenbo.widget.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.tv_address_center)
    TextView tvAddressCenter;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.v_for_dialog)
    View vForDialog;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds whichever popup, area or sort, was built last; each isShowing check against it stops a
     * second popup from opening over the first.
     */
    private EasyPopup easyPopup;
    /**
     * Index last picked in the area list, starting at 0; on dismiss, 0 paints the center label
     * black and any other index paints it blue.
     */
    private int addressPosition;
    private View item_view;
    /**
     * Set by the sort popup's reset and confirm handlers and read by its dismiss listener to
     * choose the sort label's colour.
     */
    private boolean isBlue = false;

    /**
     * Start from the "name" and "id" extras of the launching intent and are replaced by city
     * picker results; cityCode is sent as the "code" query value of the area request.
     */
    private String locationCity;
    private String cityCode;

    /**
     * Popup selections kept across popups: showASort builds a new popup each time and restores
     * these, with sort position 0 (the first option) as the default.
     */
    private Set<Integer> tag_selected = new HashSet<>();
    private int sort_selected = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initUI() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        Intent intent = getIntent();
        locationCity = intent.getStringExtra("name");
        cityCode = intent.getStringExtra("id");
    }

    @Override
    public void initEvent() {

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Page type i matches tabNames[i], so the fragment count and the tab name array must stay
        // the same length.
        for (int i = 0; i < 8; i++) {
            PositionSearchFragment searchFragment = new PositionSearchFragment();
            searchFragment.setType(i);
            fragments.add(searchFragment);
        }

        String[] tabNames = {"全部岗位", "名企大厂", "小时工", "高返费", "临时工", "企业急招", "兼职好岗", "名企实习"};
        // ViewPager keeps every other page beside the current one, so all eight stay built and each
        // hears every SearchEvent.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        slidingTabLayout.setViewPager(viewPager, tabNames, this, fragments);
    }

    @Override
    public void initData() {
        // Runs after initUI has filled locationCity; a missing "name" extra leaves the short label
        // unchanged.
        setLocationCity(locationCity);
        tvAddressCenter.setText(locationCity);

        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action posts an event; the trimmed text may be empty, and
            // returning true consumes the action so the keyboard does not handle it again.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String trim = etSearch.getText().toString().trim();
                SearchEvent searchEvent = new SearchEvent();
                searchEvent.setSearch(trim);
                EventBus.getDefault().post(searchEvent);
                KeyboardUtils.hideKeyboard(etSearch);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event posted on teardown carries a null search text, with no other field set.
        SearchEvent searchEvent = new SearchEvent();
        searchEvent.setSearch(null);
        EventBus.getDefault().post(searchEvent);
    }

    private void setLocationCity(String city) {
        if (city == null) {
            return;
        }
        // Names longer than four characters keep their first three plus "...": a five-character
        // name shows as three characters and "...", while a four-character name is kept whole.
        if (city.length() > 4) {
            city = city.substring(0, 3) + "...";
        }
        tvAddress.setText(city);
    }

    @OnClick({R.id.fl_cancel, R.id.tv_address, R.id.ll_address_center, R.id.ll_position, R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_address_center:
                // Clicks are ignored while a popup is open, so its anchor is not reused for a
                // second one.
                if (easyPopup != null && easyPopup.isShowing()) {
                    return;
                }
                String s = tvAddressCenter.getText().toString();
                // When the center label shows the whole-country value 全国 there is no city to list
                // areas for, so the city picker opens; otherwise the areas of cityCode are
                // fetched.
                if (s.equals("全国")) {
                    Intent intent = new Intent(SearchActivity.this, CityActivity.class);
                    startActivityForResult(intent, Common.CITY_RESULT);
                } else {
                    getAddress();
                }
                break;
            case R.id.ll_position:
                Intent intent = new Intent(this, PositionFilterActivity.class);
                startActivityForResult(intent, Common.POSITION_RESULT);
                break;
            case R.id.ll_sort:
                if (easyPopup != null && easyPopup.isShowing()) {
                    return;
                }
                getTags();
                break;
            case R.id.tv_address:
                // The short address label always opens the city picker, whatever the center label
                // shows.
                startActivityForResult(new Intent(this, CityActivity.class), Common.CITY_RESULT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent, as when the picker closes without a result, changes nothing;
        // resultCode itself is not checked.
        if (requestCode == Common.CITY_RESULT && data != null) {
            locationCity = data.getStringExtra("name");
            cityCode = data.getStringExtra("id");
            SearchEvent areaEvent = new SearchEvent();
            // A newly picked city is posted as an area code, the same field an area list pick
            // sets.
            areaEvent.setAreaCode(cityCode);
            EventBus.getDefault().post(areaEvent);
            setLocationCity(locationCity);
            tvAddressCenter.setText(locationCity);
        } else if (requestCode == Common.POSITION_RESULT && data != null) {
            String name = data.getStringExtra("name");
            // A missing id reads as 0, which is still posted as duty "0" and paints the position
            // label black; any other id paints it blue.
            int id = data.getIntExtra("id", 0);
            SearchEvent searchEvent = new SearchEvent();
            searchEvent.setDuty(String.valueOf(id));
            EventBus.getDefault().post(searchEvent);
            tvPosition.setText(name);
            if (id == 0) {
                setColorBlack(tvPosition);
            } else {
                setBlue(tvPosition);
            }

        }
    }

    /**
     * Fetches the tag list with no query parameters. A code of 200 opens the sort popup unless a
     * popup is already showing; any other code or a network error only shows a toast.
     */
    private void getTags() {
        GetUtil getUtil = new GetUtil(SearchActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String res, String msg) {
                HttpResponse<ArrayList<TagInfo>> response = new Gson().fromJson(res,
                        new TypeToken<HttpResponse<ArrayList<TagInfo>>>() {
                        }.getType());
                // Checked again because the response arrives later, and another popup may have
                // opened while the request was running.
                if (response.getCode() == 200) {
                    if (easyPopup != null && easyPopup.isShowing()) {
                        return;
                    }
                    ArrayList<TagInfo> tagInfos = response.getData();
                    // The sort label turns blue with the filter icon while the popup is open; the
                    // dismiss listener later sets its final colour.
                    setColorBlue(tvSort);
                    showASort(vForDialog, tagInfos);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        getUtil.get("Job/tags", map);
    }

    private void getAddress() {
        GetUtil getUtil = new GetUtil(SearchActivity.this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String res, String msg) {
                HttpResponse<ArrayList<GeneralInfo>> response = new Gson().fromJson(res,
                        new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                        }.getType());
                // The area list is shown only on code 200; the label stays as it was on any other
                // code or error.
                if (response.getCode() == 200) {
                    ArrayList<GeneralInfo> areaInfos = response.getData();
                    setColorBlue(tvAddressCenter);
                    showAddress(vForDialog, areaInfos);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }


            @Override
            public void onHttpError(int code, int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // cityCode is null if neither the intent nor the picker supplied an id.
        map.put("code", cityCode);
        getUtil.get("Job/area", map);
    }

    /**
     * Builds a screen-wide popup below vForDialog that dims the pager behind it and lists the
     * areas; a pick updates the center label, posts the area's id and closes the popup.
     */
    private void showAddress(View view, ArrayList<GeneralInfo> areaInfos) {
        if (easyPopup != null && easyPopup.isShowing()) {
            return;
        }
        easyPopup = EasyPopup.create()
                //设置contentView
                .setContentView(this, R.layout.dialog_address)
                //设置宽度
                .setWidth(ScreenSizeUtils.getInstance(this).getScreenWidth())
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                //设置背景透明度
                .setDimValue(0.5f)
                //设置背景依赖的view
                .setDimView(viewPager)
                //创建
                .apply();

        RecyclerView recyclerView = easyPopup.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        AddressAdapter typeAdapter = new AddressAdapter(R.layout.adapter_address, areaInfos);
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // Stored so the dismiss listener, which runs when dismiss() is called just below, can
            // tell whether the first entry was chosen.
            addressPosition = position;
            tvAddressCenter.setText(areaInfos.get(position).getTitle());
            SearchEvent searchEvent = new SearchEvent();
            searchEvent.setAreaCode(areaInfos.get(position).getId());
            EventBus.getDefault().post(searchEvent);
            easyPopup.dismiss();
        });

        easyPopup.setOnDismissListener(() -> {
            if (addressPosition == 0) {
                setColorBlack(tvAddressCenter);

            } else {
                setBlue(tvAddressCenter);
            }
        });

        easyPopup.showAtAnchorView(view, YGravity.BELOW, XGravity.CENTER);
    }

    /**
     * Builds the sort popup afresh on every call, with four fixed sort options and the server's
     * tags, restoring earlier choices from sort_selected and tag_selected. Unlike showAddress it
     * has no isShowing guard of its own; getTags makes that check before calling it.
     */
    private void showASort(View view, ArrayList<TagInfo> datas) {

        easyPopup = EasyPopup.create()
                //设置contentView
                .setContentView(this, R.layout.dialog_sort)
                //设置宽度
                .setWidth(ScreenSizeUtils.getInstance(this).getScreenWidth())
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置背景是否叠加
                .setBackgroundDimEnable(true)
                //设置背景透明度
                .setDimValue(0.5f)
                //设置背景依赖的view
                .setDimView(viewPager)
                //创建
                .apply();

        // The position of each option, 0 to 3, is what is posted as the sort value, so reordering
        // this list changes what each value means.
        ArrayList<String> sort = new ArrayList<>();
        sort.add("最新发布");
        sort.add("综合排序");
        sort.add("离我最近");
        sort.add("有在职奖金");

        TagFlowLayout fl_sort = easyPopup.findViewById(R.id.fl_sort);
        TagAdapter sort_adapter = new TagAdapter<String>(sort) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                item_view = LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.sort_item,
                                fl_sort, false);
                TextView tv = item_view.findViewById(R.id.tv_name);
                tv.setText(s);

                // Options with null or empty text keep their slot but are hidden.
                if (s == null || s.isEmpty()) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
                return item_view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_name);
                tv.setBackgroundResource(R.drawable.corner_4_blue);
                tv.setTextColor(Color.parseColor("#FF0BA0EA"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_name);
                tv.setBackgroundResource(R.drawable.corner_4_gray);
                tv.setTextColor(Color.parseColor("#FF929292"));
            }
        };
        // Restores the sort position confirmed last time, or position 0 if none has been
        // confirmed.
        sort_adapter.setSelectedList(sort_selected);
        // keep one sort option selected at all times
        fl_sort.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.isEmpty()) {
                sort_adapter.setSelectedList(0);
            }
        });
        fl_sort.setAdapter(sort_adapter);

        TagFlowLayout fl_tag = easyPopup.findViewById(R.id.fl_tag);
        TagAdapter tag_adapter = new TagAdapter<TagInfo>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, TagInfo tagInfo) {
                View tagView = LayoutInflater.from(SearchActivity.this)
                        .inflate(R.layout.sort_item,
                                fl_tag, false);
                TextView tv = tagView.findViewById(R.id.tv_name);
                tv.setText(tagInfo.getName());

                if (tagInfo.getName() == null || tagInfo.getName().isEmpty()) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                }
                return tagView;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_name);
                tv.setBackgroundResource(R.drawable.corner_4_blue);
                tv.setTextColor(Color.parseColor("#FF0BA0EA"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv = view.findViewById(R.id.tv_name);
                tv.setBackgroundResource(R.drawable.corner_4_gray);
                tv.setTextColor(Color.parseColor("#FF929292"));
            }
        };
        // Positions refer to the current tag list, so if the server returns tags in a different
        // order, earlier picks land on different tags.
        tag_adapter.setSelectedList(tag_selected);
        fl_tag.setAdapter(tag_adapter);

        TextView tv_reset = easyPopup.findViewById(R.id.tv_reset);
        // Reset clears both layouts and the stored picks, then posts an event with the sort read
        // back from the layout and no tag.
        tv_reset.setOnClickListener(v -> {
            sort_adapter.setSelectedList(0);
            tag_adapter.setSelectedList();

            tag_selected.clear();
            sort_selected = 0;

            // Cleared before dismiss() so the dismiss listener paints the sort label black.
            isBlue = false;

            easyPopup.dismiss();
            SearchEvent searchEvent = new SearchEvent();
            // Reads the layout's selection after the reset; the last position read is the sort
            // that gets posted.
            for (Integer selectPos : fl_sort.getSelectedList()) {
                if (selectPos != 0) {
                    isBlue = true;
                } else {
                    isBlue = false;
                }
                searchEvent.setSort(String.valueOf(selectPos));
            }

            EventBus.getDefault().post(searchEvent);

        });

        TextView tv_confirm = easyPopup.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {

            SearchEvent searchEvent = new SearchEvent();
            // The last selected position wins and becomes the stored default; any non-zero sort
            // turns the label blue.
            for (Integer selectPos : fl_sort.getSelectedList()) {
                if (selectPos != 0) {
                    isBlue = true;
                } else {
                    isBlue = false;
                }
                sort_selected = selectPos;
                searchEvent.setSort(String.valueOf(sort_selected));
            }

            // Stored tags are cleared either way, so confirming with no tags forgets earlier tag
            // picks and posts no tag field.
            boolean isEmpty = fl_tag.getSelectedList().isEmpty();
            tag_selected.clear();

            if (!isEmpty) {
                isBlue = true;
                Set<Integer> selectPosSet = fl_tag.getSelectedList();
                ArrayList<Integer> taginfo = new ArrayList<>();
                for (Integer selectPos : selectPosSet) {
                    tag_selected.add(selectPos);
                    // Positions are mapped to tag ids and sent as a JSON array: positions {1, 3}
                    // whose tags have ids 5 and 9 give "[5,9]", in the order the set yields them.
                    taginfo.add(datas.get(selectPos).getId());
                }
                String json = new Gson().toJson(taginfo);
                searchEvent.setTag(json);
            }

            EventBus.getDefault().post(searchEvent);

            easyPopup.dismiss();
        });

        // Blue with the selected icon if a non-zero sort or any tag was applied; black otherwise,
        // including when the popup is closed by an outside tap after a reset.
        easyPopup.setOnDismissListener(() -> {
            if (isBlue) {
                setBlue(tvSort);
            } else {
                setColorBlack(tvSort);
            }
        });

        easyPopup.showAtAnchorView(view, YGravity.BELOW, XGravity.CENTER);
    }

    /**
     * Marks a label whose filter holds a chosen value: blue text and the selected icon at the
     * right.
     */
    private void setBlue(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF0A9FEA"));
        Drawable drawable = getResources().getDrawable(R.mipmap.search_selected);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片的大小否则不显示
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Marks a label whose popup is open: blue text with the filter-selected icon.
     */
    private void setColorBlue(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF0A9FEA"));
        Drawable drawable = getResources().getDrawable(R.mipmap.search_filter_seleted);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片的大小否则不显示
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Returns a label to its unfiltered look: dark text with the plain filter icon.
     */
    private void setColorBlack(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF333333"));
        Drawable drawable = getResources().getDrawable(R.mipmap.search_filter);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片的大小否则不显示
        textView.setCompoundDrawables(null, null, drawable, null);
    }

}
