/*
 * Drives the app's home screen: a rotating image banner, a row of recommended companies, seven
 * swipeable job-category pages and the city, area, position and sort filters above them. initData
 * reads the saved city and city code, then starts the banner request, location lookup and
 * recommendation request. Filter changes are broadcast as StatusEvent objects on the default
 * EventBus rather than passed to the pages directly. The city code is shared by the
 * recommendation, area and search requests and is saved to the SB_JOB preferences whenever it
 * changes. The address and sort popups share one EasyPopup field, so only one can be open at a
 * time.
 */
package net.nordazo.shenbo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.yanzhenjie.permission.AndPermission;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.CityActivity;
import net.nordazo.shenbo.activity.CompanyListActivity;
import net.nordazo.shenbo.activity.CompanyPositionActivity;
import net.nordazo.shenbo.activity.InformationActivity;
import net.nordazo.shenbo.activity.PositionFilterActivity;
import net.nordazo.shenbo.activity.SearchActivity;
import net.nordazo.shenbo.activity.WebViewActivity;
import net.nordazo.shenbo.adapter.AddressAdapter;
import net.nordazo.shenbo.adapter.PositionRecommendAdapter;
import net.nordazo.shenbo.model.CityBean;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ModeEvent;
import net.nordazo.shenbo.model.StatusEvent;
import net.nordazo.shenbo.model.TagInfo;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.MapUtils;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.ScreenSizeUtils;
import net.nordazo.shenbo.widget.MyBanner;

import org.greenrobot.eventbus.EventBus;

/**
 * The filter state fields below survive popup dismissal, so each popup reopens showing what was
 * last applied.
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    MyBanner banner;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * The seven category buttons from tvAll to tvInternship are addressed by index 0 to 6 in
     * setTabData, and that index picks from selectedIcons and unSelectedIcons.
     */
    @BindView(R.id.tv_all)
    ImageView tvAll;
    @BindView(R.id.tv_company)
    ImageView tvCompany;
    @BindView(R.id.tv_hour)
    ImageView tvHour;
    @BindView(R.id.tv_money)
    ImageView tvMoney;
    @BindView(R.id.tv_temporay)
    ImageView tvTemporay;
    @BindView(R.id.tv_urgent)
    ImageView tvUrgent;
    @BindView(R.id.tv_internship)
    ImageView tvInternship;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_center)
    TextView tvAddressCenter;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    /**
     * Anchor view under which both the area popup and the sort popup are shown.
     */
    @BindView(R.id.v_for_dialog)
    View vForDialog;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    /**
     * Area code sent with the recommendation, area and search requests; "-1" when nothing has been
     * saved yet.
     */
    private String cityCode;

    /**
     * Page fragments, filled once in initEvent; MyPagerAdapter serves them by index, so its size
     * sets the page count.
     */
    ArrayList<Fragment> list = new ArrayList<>();
    /**
     * Page titles, parallel to list; getPageTitle indexes it directly, so it needs one entry per
     * page.
     */
    String[] titles = new String[]{"全部岗位", "名企大厂", "小时工", "高返费", "临时工", "企业急招", "名企实习"};
    /**
     * Icon arrays are parallel to the seven category buttons; entry n is used for button n when
     * selected or not.
     */
    int[] selectedIcons = new int[]{R.mipmap.pos_all_s, R.mipmap.pos_company_s, R.mipmap.pos_hour_s,
            R.mipmap.pos_money_s, R.mipmap.pos_temporay_s, R.mipmap.pos_urgent_s, R.mipmap.pos_intership_s};
    int[] unSelectedIcons = new int[]{R.mipmap.pos_all, R.mipmap.pos_company, R.mipmap.pos_hour,
            R.mipmap.pos_money, R.mipmap.pos_temporay, R.mipmap.pos_urgent, R.mipmap.pos_intership};
    /**
     * City name shown in the header; starts as the saved value or the nationwide default string.
     */
    private String locationCity;
    /**
     * Holds whichever popup was created last; the isShowing checks on this field stop a second
     * popup from opening over the first.
     */
    private EasyPopup easyPopup;
    /**
     * Row last picked in the area popup; 0 means the first row, which the dismiss listener treats
     * as no area filter.
     */
    private int addressPosition;
    /**
     * Set to the most recently inflated sort chip each time getView runs.
     */
    private View item_view;
    /**
     * Whether the sort/tag filter differs from its default; the sort popup's dismiss listener
     * picks the tvSort style from it.
     */
    private boolean isBlue = false;
    /**
     * Tag chip positions confirmed last time, restored as the preselection when the sort popup is
     * rebuilt.
     */
    private Set<Integer> tag_selected = new HashSet<>();
    /**
     * Sort chip position confirmed last time; 0 is the first sort option and the default.
     */
    private int sort_selected = 0;

    @Override
    public void initView(View view) {
    }

    @Override
    public void initEvent(View view) {
        // Builds all seven pages up front so the adapter can hand out the same instances for the
        // life of the fragment.
        for (int i = 0; i < 7; i++) {
            PositionListFragment listFragment = new PositionListFragment();
            // Page indexes 0 to 5 use the same number as their type, but page 6 gets type 7, so
            // type 6 is never requested.
            listFragment.setType(i == 6 ? 7 : i);
            list.add(listFragment);
        }

        // A limit of 6 on each side with seven pages keeps every page alive, so swiping back does
        // not rebuild a page.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the icon row in step when the user swipes rather than taps.
                setTabData(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData(View view) {
        // Same preferences file and keys that onActivityResult and setCityCode write, so a city
        // chosen earlier is restored here.
        SharedPreferences sp = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
        cityCode = sp.getString("cityCode", "-1");
        locationCity = sp.getString("locationCity", "全国");
        // Both the header label and the centre label are filled before any request, so they show
        // the saved city while location runs.
        setLocationCity(locationCity);
        tvAddressCenter.setText(locationCity);

        // getInfo goes last and reads cityCode, which must already be loaded from preferences
        // above.
        getBanner();

        initMap();

        getInfo();
    }

    private void setLocationCity(String locationCity) {
        // getStringExtra can return null from a result Intent, and this keeps the label unchanged
        // in that case.
        if (locationCity == null) return;
        String city = locationCity;
        // Names of four characters or fewer are shown whole; a five-character name keeps its first
        // three characters plus "...", giving six.
        if (locationCity.length() > 4) {
            city = locationCity.substring(0, 3) + "...";
        }
        tvAddress.setText(city);
    }

    @OnClick({R.id.tv_address, R.id.tv_cooperation, R.id.tv_all, R.id.tv_company,
            R.id.tv_hour, R.id.tv_money, R.id.tv_temporay, R.id.tv_urgent, R.id.tv_internship,
            R.id.fl_more, R.id.fl_news, R.id.ll_address_center, R.id.tv_search, R.id.ll_position, R.id.ll_sort})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_address:
                startActivityForResult(new Intent(getActivity(), CityActivity.class), Common.CITY_RESULT);
                break;
            case R.id.ll_address_center:
                // Ignores the tap while a popup is open, so a second area request is not sent.
                if (easyPopup != null && easyPopup.isShowing()) return;
                // With the nationwide default there is no area list to pick from, so the city
                // picker opens instead.
                if (tvAddressCenter.getText().toString().equals("全国")) {
                    intent = new Intent(getActivity(), CityActivity.class);
                    startActivityForResult(intent, Common.CITY_RESULT);
                } else {
                    getAddress();
                }
                break;
            case R.id.tv_cooperation:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("name", "商务合作");
                startActivity(intent);
                break;
            // Each category tap updates the icons first, then moves the pager; onPageSelected may
            // then repeat the same icon update.
            case R.id.tv_all:
                setTabData(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_company:
                setTabData(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_hour:
                setTabData(2);
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_money:
                setTabData(3);
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_temporay:
                setTabData(4);
                viewPager.setCurrentItem(4);
                break;
            case R.id.tv_urgent:
                setTabData(5);
                viewPager.setCurrentItem(5);
                break;
            case R.id.tv_internship:
                setTabData(6);
                viewPager.setCurrentItem(6);
                break;
            case R.id.fl_more:
                intent = new Intent(getActivity(), CompanyListActivity.class);
                intent.putExtra("cityCode", cityCode);
                startActivity(intent);
                break;
            case R.id.fl_news:
                // Messages need a logged-in user; otherwise the login screen opens and nothing
                // else happens.
                if (!Common.isLogin()) {
                    Common.goLogin(getActivity());
                    return;
                }
                intent = new Intent(getActivity(), InformationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                // The search screen receives the current city name and code under the keys "name"
                // and "id".
                intent.putExtra("name", locationCity);
                intent.putExtra("id", cityCode);
                startActivity(intent);
                break;
            case R.id.ll_position:
                intent = new Intent(getActivity(), PositionFilterActivity.class);
                startActivityForResult(intent, Common.POSITION_RESULT);
                break;
            case R.id.ll_sort:
                // Same guard as the area popup, since both share easyPopup.
                if (easyPopup != null && easyPopup.isShowing()) return;
                getTags();
                break;
        }
    }

    /**
     * Resets all seven icons to unselected before selecting one, so exactly one shows as selected
     * for 0 to 6 and none for any other value.
     */
    private void setTabData(int i) {
        setUnSelected(tvAll, 0);
        setUnSelected(tvCompany, 1);
        setUnSelected(tvHour, 2);
        setUnSelected(tvMoney, 3);
        setUnSelected(tvTemporay, 4);
        setUnSelected(tvUrgent, 5);
        setUnSelected(tvInternship, 6);
        switch (i) {
            case 0:
                setSelected(tvAll, 0);
                break;
            case 1:
                setSelected(tvCompany, 1);
                break;
            case 2:
                setSelected(tvHour, 2);
                break;
            case 3:
                setSelected(tvMoney, 3);
                break;
            case 4:
                setSelected(tvTemporay, 4);
                break;
            case 5:
                setSelected(tvUrgent, 5);
                break;
            case 6:
                setSelected(tvInternship, 6);
                break;
        }
    }

    /**
     * position must be 0 to 6, matching the length of selectedIcons.
     */
    private void setSelected(ImageView view, int position) {
        view.setImageResource(selectedIcons[position]);
    }

    /**
     * position must be 0 to 6, matching the length of unSelectedIcons.
     */
    private void setUnSelected(ImageView view, int position) {
        view.setImageResource(unSelectedIcons[position]);
    }

    /**
     * Loads the first page of banner entries and configures the banner only when at least one
     * arrives, so an empty reply leaves it as it was.
     */
    private void getBanner() {
        NoProgressGetUtil getUtil = new NoProgressGetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content, String extra) {
                final HttpResponse<ArrayList<GeneralInfo>> mData = new Gson().fromJson(content,
                        new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                        }.getType());
                if (mData.getCode() == 200) {
                    if (mData.getData() != null && mData.getData().size() > 0) {
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < mData.getData().size(); i++) {
                            // Each image address is the host from Common.host followed by the
                            // entry's pic_path, in server order.
                            list.add(Common.host("https://www.jobsite.example") + mData.getData().get(i).getPic_path());
                        }
                        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        banner.setImageLoader(new GlideImageLoader());
                        banner.update(list);
                        banner.setBannerAnimation(Transformer.DepthPage);
                        banner.setBannerTitles(null);
                        banner.isAutoPlay(true);
                        // Auto-play switches slides every 2000 ms.
                        banner.setDelayTime(2000);
                        banner.setIndicatorGravity(BannerConfig.CENTER);
                        banner.start();

                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int i) {
                                // The click index i matches mData's order because the image list
                                // was built from it in the same order; entries without a url do
                                // nothing.
                                if (mData.getData().get(i).getUrl() == null || mData.getData().get(i).getUrl().isEmpty())
                                    return;
                                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                intent.putExtra("name", mData.getData().get(i).getName());
                                intent.putExtra("url", mData.getData().get(i).getUrl());
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    // A reply with a code other than 200 shows its message; a network error is
                    // ignored silently.
                    ToastUtils.show(mData.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int code, String msg) {
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(1));
        map.put("num", String.valueOf(Common.pageSize));
        getUtil.get("Home/banner", map);
    }

    /**
     * Fetches up to five recommended companies for the current cityCode and rebuilds the
     * horizontal list; called again whenever the city changes.
     */
    private void getInfo() {
        NoProgressGetUtil getUtil = new NoProgressGetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content, String extra) {
                final HttpResponse<ArrayList<GeneralInfo>> mData = new Gson().fromJson(content,
                        new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                        }.getType());
                if (mData.getCode() == 200) {
                    // An empty or missing list hides the whole recommendation block rather than
                    // showing an empty row.
                    if (mData.getData() == null || mData.getData().size() == 0) {
                        llRecommend.setVisibility(View.GONE);
                        return;
                    }
                    llRecommend.setVisibility(View.VISIBLE);
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvList.setLayoutManager(manager);
                    // A new adapter replaces the previous one on each call, so results from an old
                    // city are not kept.
                    PositionRecommendAdapter adapter = new PositionRecommendAdapter(R.layout.adapter_recommend, mData.getData());
                    rvList.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(getActivity(), CompanyPositionActivity.class);
                            // The clicked position indexes mData directly, which matches the
                            // adapter because both use the same list.
                            intent.putExtra("id", mData.getData().get(position).getId());
                            intent.putExtra("name", mData.getData().get(position).getName());
                            startActivity(intent);
                        }
                    });
                } else {
                    ToastUtils.show(mData.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int code, String msg) {
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("area", cityCode);
        map.put("page", String.valueOf(1));
        // num is fixed at 5 here, unlike the banner request, which uses Common.pageSize.
        map.put("num", String.valueOf(5));
        getUtil.get("Home/corp", map);
    }

    /**
     * Glide-backed loader the banner calls for each image.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions mRequestOptions = new RequestOptions()
                    .transforms(new CenterCrop(), new RoundedCorners(Common.dpTopx(Objects.requireNonNull(getActivity()), 5)));
            Glide.with(context).applyDefaultRequestOptions(mRequestOptions)
                    .load(path)
                    .into(imageView);
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count comes from list, which initEvent fills with seven fragments before
            // setAdapter is called.
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A city result carries the name under "name" and the code under "id"; a cancelled pick
        // with no data changes nothing.
        if (requestCode == Common.CITY_RESULT && data != null) {
            locationCity = data.getStringExtra("name");
            cityCode = data.getStringExtra("id");
            // The event carries only the area code; pages listening on EventBus reload with it.
            StatusEvent event = new StatusEvent();
            event.setAreaCode(cityCode);
            EventBus.getDefault().post(event);
            setLocationCity(locationCity);
            tvAddressCenter.setText(locationCity);
            SharedPreferences sp = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
            // Saved so initData restores this city next time.
            sp.edit()
                    .putString("cityCode", cityCode)
                    .putString("locationCity", locationCity)
                    .apply();
            // Recommendations depend on cityCode, so they are refetched after it changes.
            getInfo();
        } else if (requestCode == Common.POSITION_RESULT && data != null) {
            // The position result uses the same "name" and "id" keys, but the id is an int that
            // defaults to 0.
            String positionName = data.getStringExtra("name");
            int positionCode = data.getIntExtra("id", 0);
            StatusEvent event = new StatusEvent();
            event.setDuty(String.valueOf(positionCode));
            EventBus.getDefault().post(event);
            tvPosition.setText(positionName);
            // Code 0 is treated as no position filter and gets the plain style; any other code
            // gets the applied style.
            if (positionCode == 0) {
                setColorBlack(tvPosition);
            } else {
                setBlue(tvPosition);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the unread-message dot each time the screen comes back.
        getNewsNumber();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts a ModeEvent with mode true only when the fragment becomes visible, not when it is
        // hidden.
        if (!hidden) {
            ModeEvent event = new ModeEvent();
            event.setMode(true);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Fetches the areas within cityCode and, on success, opens the area popup.
     */
    private void getAddress() {
        GetUtil getUtil = new GetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content, String extra) {
                final HttpResponse<ArrayList<GeneralInfo>> mData = new Gson().fromJson(content,
                        new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                        }.getType());
                if (mData.getCode() == 200) {
                    // The centre label switches to the open-filter style before the popup appears;
                    // the popup's dismiss listener restyles it afterwards.
                    setColorBlue(tvAddressCenter);
                    showAddress(vForDialog, mData.getData());
                } else {
                    ToastUtils.show(mData.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
        // A LinkedHashMap keeps parameters in insertion order for the request.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("code", cityCode);
        getUtil.get("Job/area", map);
    }

    /**
     * Fetches the tag list with no parameters and opens the sort popup with it.
     */
    private void getTags() {
        GetUtil getUtil = new GetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content, String extra) {
                final HttpResponse<ArrayList<TagInfo>> mData = new Gson().fromJson(content,
                        new TypeToken<HttpResponse<ArrayList<TagInfo>>>() {
                        }.getType());
                if (mData.getCode() == 200) {
                    setColorBlue(tvSort);
                    showASort(vForDialog, mData.getData());
                } else {
                    ToastUtils.show(mData.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int code, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        getUtil.get("Job/tags", map);
    }

    /**
     * Shows the red dot only when the reply has data with a count above 0; any non-200 reply or
     * error leaves the dot as it was.
     */
    private void getNewsNumber() {
        GetUtil getUtil = new GetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content, String extra) {
                final HttpResponse<GeneralInfo> mData = new Gson().fromJson(content,
                        new TypeToken<HttpResponse<GeneralInfo>>() {
                        }.getType());
                if (mData.getCode() == 200) {
                    if (mData.getData() != null && mData.getData().getCount() > 0) {
                        ivPoint.setVisibility(View.VISIBLE);
                    } else {
                        ivPoint.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onHttpError(int requestCode, int code, String msg) {
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // Sends Common.token as the only parameter.
        map.put("token", Common.token);
        getUtil.get("message/unreadCount", map);
    }

    /**
     * Builds a full-width dimmed popup listing the areas; choosing one relabels the centre text
     * and posts its id as the area code.
     */
    private void showAddress(View view, ArrayList<GeneralInfo> list) {
        // Second guard for the case where another popup opened while the area request was in
        // flight.
        if (easyPopup != null && easyPopup.isShowing()) return;
        easyPopup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.dialog_address)
                .setWidth(ScreenSizeUtils.getInstance(getActivity()).getScreenWidth())
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimView(viewPager)
                .apply();

        RecyclerView rv_list = easyPopup.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        AddressAdapter adapter = new AddressAdapter(R.layout.adapter_address, list);
        rv_list.setAdapter(adapter);
        // position indexes list, the same list the adapter displays.
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            addressPosition = position;
            tvAddressCenter.setText(list.get(position).getTitle());
            StatusEvent event = new StatusEvent();
            event.setAreaCode(list.get(position).getId());
            EventBus.getDefault().post(event);
            easyPopup.dismiss();
        });
        // Runs on every dismissal, including tapping outside; addressPosition still holds the last
        // pick, so the style matches that pick.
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
     * Builds the sort popup: a single-choice sort row, a multi-choice tag row, and reset and
     * confirm buttons.
     */
    private void showASort(View view, ArrayList<TagInfo> list) {
        easyPopup = EasyPopup.create()
                .setContentView(getActivity(), R.layout.dialog_sort)
                .setWidth(ScreenSizeUtils.getInstance(getActivity()).getScreenWidth())
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f)
                .setDimView(viewPager)
                .apply();
        // Sort positions 0 to 3 are sent as the sort value, so their order is part of what the
        // listeners receive.
        final ArrayList<String> list_sort = new ArrayList<>();
        list_sort.add("最新发布");
        list_sort.add("综合排序");
        list_sort.add("离我最近");
        list_sort.add("有在职奖金");
        TagFlowLayout fl_sort = easyPopup.findViewById(R.id.fl_sort);
        final TagAdapter adapter_sort = new TagAdapter<String>(list_sort) {
            @Override
            public View getView(FlowLayout parent, int position, String positionName) {
                // Chip views are inflated against fl_sort without attaching; TagFlowLayout adds
                // them itself.
                item_view = LayoutInflater.from(getActivity()).inflate(R.layout.sort_item, fl_sort, false);
                TextView tv_name = item_view.findViewById(R.id.tv_name);
                tv_name.setText(positionName);
                // A null or empty label hides the text instead of showing an empty chip.
                if (positionName != null && !positionName.isEmpty()) {
                    tv_name.setVisibility(View.VISIBLE);
                } else {
                    tv_name.setVisibility(View.GONE);
                }
                return item_view;
            }

            @Override
            public void onSelected(int position, View view) {
                // The super calls keep the library's own selection handling; only the chip's
                // colours and background are changed here.
                super.onSelected(position, view);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setBackgroundResource(R.drawable.corner_4_blue);
                tv_name.setTextColor(Color.parseColor("#FF0BA0EA"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setBackgroundResource(R.drawable.corner_4_gray);
                tv_name.setTextColor(Color.parseColor("#FF929292"));
            }
        };
        // Preselects the sort confirmed last time.
        adapter_sort.setSelectedList(sort_selected);
        // If the user deselects the only chosen sort, position 0 is selected again, so the row
        // never ends up empty.
        fl_sort.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.isEmpty()) {
                adapter_sort.setSelectedList(0);
            }
        });
        fl_sort.setAdapter(adapter_sort);

        // Tag chips use the same layout and colours as the sort chips but show each TagInfo's
        // name.
        TagFlowLayout fl_tag = easyPopup.findViewById(R.id.fl_tag);
        final TagAdapter adapter_tag = new TagAdapter<TagInfo>(list) {
            @Override
            public View getView(FlowLayout parent, int position, TagInfo positionTag) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.sort_item, fl_tag, false);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setText(positionTag.getName());
                if (positionTag.getName() != null && !positionTag.getName().isEmpty()) {
                    tv_name.setVisibility(View.VISIBLE);
                } else {
                    tv_name.setVisibility(View.GONE);
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setBackgroundResource(R.drawable.corner_4_blue);
                tv_name.setTextColor(Color.parseColor("#FF0BA0EA"));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView tv_name = view.findViewById(R.id.tv_name);
                tv_name.setBackgroundResource(R.drawable.corner_4_gray);
                tv_name.setTextColor(Color.parseColor("#FF929292"));
            }
        };
        // Restores the previously confirmed tags; an empty set preselects none.
        adapter_tag.setSelectedList(tag_selected);
        fl_tag.setAdapter(adapter_tag);

        TextView tv_reset = easyPopup.findViewById(R.id.tv_reset);
        // Reset clears both rows and the saved state, then posts an event built from the sort row,
        // which now holds only 0, so the event's sort is "0" and isBlue stays false.
        tv_reset.setOnClickListener(v -> {
            adapter_sort.setSelectedList(0);
            adapter_tag.setSelectedList();
            sort_selected = 0;
            tag_selected.clear();
            isBlue = false;
            easyPopup.dismiss();
            StatusEvent event = new StatusEvent();
            // Reads the sort row after it is reset to 0, so the loop runs once with pos 0.
            Set<Integer> set = fl_sort.getSelectedList();
            for (Integer pos : set) {
                isBlue = pos != 0;
                event.setSort(String.valueOf(pos));
            }

            EventBus.getDefault().post(event);
        });

        TextView tv_confirm = easyPopup.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> {
            StatusEvent event = new StatusEvent();
            Set<Integer> sort = fl_sort.getSelectedList();
            // Only one sort can stay selected, because the listener re-selects 0 whenever
            // the set empties. The single value is kept in sort_selected, so the next popup
            // reopens on the same choice.
            for (Integer pos : sort) {
                sort_selected = pos;
                isBlue = true;
                if (pos == 0) {
                    isBlue = false;
                }
                event.setSort(String.valueOf(pos));
            }
            // A chosen tag also marks the filter as applied; with none, the sort alone decides
            // the tvSort colour after dismiss.
            Set<Integer> selectPosSet = fl_tag.getSelectedList();
            // Only the existence of a first item is checked here; the for loop below walks the
            // full set.
            Iterator it = selectPosSet.iterator();
            // Cleared before refilling so tags that were deselected are not restored next time.
            tag_selected.clear();
            if (it.hasNext()) {
                isBlue = true;
                ArrayList<Integer> tagIds = new ArrayList<>();
                for (Integer pos : selectPosSet) {
                    tag_selected.add(pos);
                    tagIds.add(Integer.valueOf(list.get(pos).getId()));
                }
                // Tag ids are sent as a JSON array; tags with ids 3 and 8 give [3,8]. With no tag
                // chosen the event carries no tag value.
                event.setTag(new Gson().toJson(tagIds));
            }

            // The event is posted before dismissal, so the dismiss listener sees the isBlue value
            // set above.
            EventBus.getDefault().post(event);

            easyPopup.dismiss();
        });

        // Shared by reset, confirm and tapping outside; tapping outside keeps the previous isBlue
        // value.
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
     * Applied-filter style: blue text with the selected icon on the right. setCompoundDrawables
     * uses the drawable's own bounds, so they are set first.
     */
    private void setBlue(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF0A9FEA"));

        Drawable image = getResources().getDrawable(R.mipmap.search_selected);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        textView.setCompoundDrawables(null, null, image, null);
    }

    /**
     * Open-popup style: the same blue text but with the filter-selected icon.
     */
    private void setColorBlue(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF0A9FEA"));

        Drawable image = getResources().getDrawable(R.mipmap.search_filter_seleted);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        textView.setCompoundDrawables(null, null, image, null);
    }

    /**
     * Default style: dark text with the plain filter icon.
     */
    private void setColorBlack(TextView textView) {
        textView.setTextColor(Color.parseColor("#FF333333"));

        Drawable image = getResources().getDrawable(R.mipmap.search_filter);
        image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
        textView.setCompoundDrawables(null, null, image, null);
    }


    /**
     * Runs on each location update; a failure or null result just redraws the current city labels.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // Stored in Common as "longitude,latitude".
                    Common.location = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                    // A prompt is considered only when neither name contains the other; "AB"
                    // against "A" counts as the same city.
                    if (!locationCity.contains(amapLocation.getCity()) &&
                            !amapLocation.getCity().contains(locationCity)) {
                        // The prompt waits 100 ms and appears only while Common.isActive is false;
                        // setting it below stops later updates from prompting again.
                        if (!Common.isActive) {
                            tvAddress.postDelayed(() -> {
                                MessageDialog.show((AppCompatActivity) Objects.requireNonNull(getActivity()), "提示",
                                        "当前定位城市为：" + amapLocation.getCity() + ",是否切换？", "切换", "取消")
                                        .setOnOkButtonClickListener((baseDialog, v) -> {
                                            locationCity = amapLocation.getCity();
                                            setLocationCity(locationCity);
                                            tvAddressCenter.setText(locationCity);
                                            getCity();
                                            return false;
                                        }).show();
                            }, 100L);
                        }
                        // Set even when no dialog was shown, as long as the cities differed.
                        Common.isActive = true;
                    }
                } else {
                    // A nonzero error code means no usable fix, so the saved city stays.
                    setLocationCity(locationCity);
                    tvAddressCenter.setText(locationCity);
                }
            } else {
                setLocationCity(locationCity);
                tvAddressCenter.setText(locationCity);
            }
        }
    };

    // 定位
    private void initMap() {
        // Both coarse and fine location are requested; location starts only if they are granted.
        String permissions[] = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        AndPermission.with(this).runtime().permission(permissions)
                .onDenied(permissions1 -> ToastUtils.show("请打开定位权限！"))
                .onGranted(permissions1 -> MapUtils.initMap(getActivity(), mLocationListener)).start();
    }

    /**
     * Resolves the code for the newly switched city, using the cached city list when present and
     * fetching and caching it otherwise.
     */
    private void getCity() {
        SharedPreferences sp = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
        // The cache holds the whole raw reply, so setCityCode parses the same JSON whether it came
        // from here or the network.
        String cities = sp.getString("cityList", null);
        if (cities == null) {
            NoProgressGetUtil getUtil = new NoProgressGetUtil(getActivity(), new HttpCallback() {
                @Override
                public void onHttpSuccess(int requestCode, String content, String extra) {

                    final HttpResponse<ArrayList<CityBean>> mData = new Gson().fromJson(content,
                            new TypeToken<HttpResponse<ArrayList<CityBean>>>() {
                            }.getType());
                    if (mData.getCode() == 200) {
                        // Only a reply with code 200 is cached, so a failed fetch is retried next
                        // time.
                        sp.edit()
                                .putString("cityList", content)
                                .apply();
                        setCityCode(content);
                    } else {
                        ToastUtils.show(mData.getMsg());
                    }
                }

                @Override
                public void onHttpError(int requestCode, int code, String msg) {
                    ToastUtils.show(msg);
                }
            });
            getUtil.get("Home/area", new LinkedHashMap<>());
        } else {
            setCityCode(cities);
        }
    }

    /**
     * Looks up locationCity in the city list, saves the result, broadcasts it and reloads the
     * recommendations.
     */
    private void setCityCode(String cities) {
        final HttpResponse<ArrayList<CityBean>> mDatas = new Gson().fromJson(cities,
                new TypeToken<HttpResponse<ArrayList<CityBean>>>() {
                }.getType());
        // Every city is checked and a later match overwrites an earlier one; with no match
        // cityCode keeps its previous value.
        for (int i = 0; i < mDatas.getData().size(); i++) {
            if (mDatas.getData().get(i).getName().contains(locationCity) ||
                    locationCity.contains(mDatas.getData().get(i).getName())) {
                cityCode = mDatas.getData().get(i).getCode();
            }
        }
        // Saves the city name and code together so initData restores them as a pair.
        SharedPreferences sp = Objects.requireNonNull(getActivity()).getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
        sp.edit()
                .putString("cityCode", cityCode)
                .putString("locationCity", locationCity)
                .apply();
        // Broadcasts the new area code the same way a manual city pick does.
        StatusEvent event = new StatusEvent();
        event.setAreaCode(cityCode);
        EventBus.getDefault().post(event);
        getInfo();
    }
}
