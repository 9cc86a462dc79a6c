/*
 * Shows a web page and a paged store list on one scrolling screen. The page's path comes from the
 * "app/store" request, and the list is filled from "Store/index" into an adapter that shares the
 * fragment's own list. Paging state lives in page and total_list: refresh clears both and requests
 * page 1, while load-more adds one to page and appends. Full-screen web video is moved into
 * flVideo and the screen orientation is flipped; onConfigurationChanged then swaps window flags
 * and saves or restores the scroll offset. ModeEvent posts over EventBus report the screen mode
 * and the video state.
 */
package net.nordazo.shenbo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnodor.uistatus.UiStatusController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.StoreDetailActivity;
import net.nordazo.shenbo.adapter.StoreListAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ModeEvent;
import net.nordazo.shenbo.model.StoreInfo;
import net.nordazo.shenbo.utils.BaseFragment;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;

import org.greenrobot.eventbus.EventBus;

public class StoreFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private StoreListAdapter adapter;
    /**
     * Page number sent with the latest list request; refresh sets it to 1 and each load-more adds
     * one before requesting.
     */
    private int page;
    private UiStatusController uiStatusController;
    /**
     * This is the adapter's own backing list, so it is cleared and appended in place rather than
     * replaced; a new list here would leave the adapter showing the old one.
     */
    private ArrayList<StoreInfo> total_list = new ArrayList<>();
    /**
     * Scroll offset saved when the screen enters landscape and restored after it returns to
     * portrait.
     */
    private int scrollViewScrollY;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initView(View view) {
        // Posts a ModeEvent with mode false and video left at false; onHiddenChanged posts the
        // same event when the fragment is shown again.
        ModeEvent mode = new ModeEvent();
        mode.setMode(false);
        EventBus.getDefault().post(mode);
        uiStatusController = UiStatusController.get();
        uiStatusController.bind(srFresh);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initEvent(View view) {
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app; the override only defers to the default behaviour.
        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        webView.setWebViewClient(client);
        // The chrome client is what receives the full-screen video callbacks handled by
        // MyWebChromeClient.
        webView.setWebChromeClient(new MyWebChromeClient());

        // Pull-to-refresh is off, so new pages come only from load-more; a full reload goes
        // through refresh() from the retry listeners.
        srFresh.setEnableRefresh(false);
        srFresh.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before getInfo so the request asks for the next page, e.g. after page 1
            // is shown this requests page 2.
            page++;
            getInfo();
            // Called as soon as getInfo returns rather than from its response callback, so the
            // loading footer closes whatever the result.
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData(View view) {
        getUrl();
        uiStatusController.changeUiStatus(6);
        // setAdapter must run before refresh, because refresh calls adapter.notifyDataSetChanged
        // and adapter is null until setAdapter assigns it.
        setAdapter();
        refresh();
        // getInfo sets status 2 on a network error and status 4 on an empty or non-200 result;
        // both listeners switch to status 1 and restart from page 1.
        uiStatusController.setListener(2, (object, controller, view1) -> {
            controller.changeUiStatus(1);
            refresh();
        });
        uiStatusController.setListener(4, (object, controller, view1) -> {
            controller.changeUiStatus(1);
            refresh();
        });
    }

    /**
     * Flips whatever orientation is current, so if video starts in portrait, onShowCustomView
     * turns the screen to landscape and onHideCustomView turns it back.
     */
    private void fullScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            Objects.requireNonNull(getActivity()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Android calls this on the fragment only when the hosting activity handles orientation
     * changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            // Entering landscape: remember the scroll offset, then clear force-not-fullscreen
            // before adding fullscreen, so only one of the two flags is set.
            case Configuration.ORIENTATION_LANDSCAPE:
                //横屏
                scrollViewScrollY = scrollView.getScrollY();
                Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            // Back in portrait: scroll to the saved offset 500 ms later, and swap the two flags
            // the other way.
            case Configuration.ORIENTATION_PORTRAIT:
                //竖屏
                scrollView.postDelayed(() -> scrollView.smoothScrollTo(0, scrollViewScrollY), 500);
                Objects.requireNonNull(getActivity()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Objects.requireNonNull(getActivity()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    /**
     * Shows WebView's full-screen video in flVideo while llVideo is hidden; both callbacks call
     * fullScreen, so they must come in pairs to keep the orientation in step.
     */
    private class MyWebChromeClient extends WebChromeClient {
        WebChromeClient.CustomViewCallback mCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {//view为全屏视频视图，callback为全屏回调
            fullScreen();
            ModeEvent mode = new ModeEvent();
            mode.setVideo(true);
            EventBus.getDefault().post(mode);
            llVideo.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            // view is the full-screen player supplied by WebView; it is attached here and removed
            // by removeAllViews in onHideCustomView.
            flVideo.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            fullScreen();
            ModeEvent mode = new ModeEvent();
            mode.setVideo(false);
            EventBus.getDefault().post(mode);
            llVideo.setVisibility(View.VISIBLE);
            flVideo.setVisibility(View.GONE);
            // Detaches the player added in onShowCustomView, so flVideo is empty before the next
            // full-screen video.
            flVideo.removeAllViews();
            super.onHideCustomView();
        }
    }

    /**
     * Requests the page path with no parameters and loads it into webView on code 200; any other
     * code or an HTTP error only shows a toast and leaves the WebView unloaded.
     */
    private void getUrl() {
        GetUtil getUtil = new GetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse<String> httpResponse = gson.fromJson(result, type);
                if (httpResponse.getCode() == 200) {
                    // The returned data is a path appended to the server host.
                    webView.loadUrl(Common.host("https://www.shop.example") + httpResponse.getData());
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        getUtil.get("app/store", params);
    }

    @Override
    public void onDestroyView() {
        // Destroyed before super.onDestroyView() unbinds it (sets webView to null).
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause forward to the WebView so its page pauses and resumes along with
        // the fragment.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Show and hide transactions don't trigger onPause or onResume, so the WebView is paused or
     * resumed here too, and showing the fragment again re-posts mode false.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            webView.onResume();
            ModeEvent mode = new ModeEvent();
            mode.setMode(false);
            EventBus.getDefault().post(mode);
        } else {
            webView.onPause();
        }
    }

    /**
     * Resets to page 1 with an empty list and fetches again; the list is cleared in place because
     * the adapter holds the same instance.
     */
    private void refresh() {
        if (total_list != null) {
            total_list.clear();
        }
        adapter.notifyDataSetChanged();
        page = 1;
        getInfo();
    }

    private void setAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StoreListAdapter(R.layout.adapter_store_list, total_list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                // position indexes total_list directly, which matches the rows because the adapter
                // shows this very list; the store id goes to StoreDetailActivity under the "id"
                // extra.
                intent.putExtra("id", total_list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches one page for the current page value and appends it to total_list; the UI status,
     * load-more switch and toasts all follow from the response.
     */
    private void getInfo() {
        NoProgressGetUtil getUtil = new NoProgressGetUtil(getActivity(), new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson gson = new Gson();
                // The TypeToken keeps the element type, so Gson builds StoreInfo objects instead
                // of generic maps inside the list.
                Type type = new TypeToken<HttpResponse<ArrayList<StoreInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<StoreInfo>> httpResponse = gson.fromJson(result, type);
                if (httpResponse.getCode() == 200) {
                    // && binds tighter than ||, so null data fails on any page but an empty list
                    // fails only on page 1; an empty page 3 takes the else branch, turns load-more
                    // off since 0 is below the page size, appends nothing and keeps the rows
                    // already shown.
                    if (httpResponse.getData() == null || page == 1 && httpResponse.getData().size() == 0) {
                        uiStatusController.changeUiStatus(4);
                    } else {
                        // A short page means no more data: with a page size of 10, a page of 7
                        // turns load-more off, while a full page of 10 leaves it on.
                        if (httpResponse.getData().size() < Common.pageSize) {
                            srFresh.setEnableLoadMore(false);
                        } else {
                            srFresh.setEnableLoadMore(true);
                        }
                        total_list.addAll(httpResponse.getData());
                        adapter.notifyDataSetChanged();
                        uiStatusController.changeUiStatus(6);
                    }
                } else {
                    uiStatusController.changeUiStatus(4);
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                // A network failure sets status 2 and leaves total_list and page unchanged.
                uiStatusController.changeUiStatus(2);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        // location is sent only when non-empty; page and num are always sent.
        if (!Common.location.isEmpty()) {
            params.put("location", Common.location);
        }
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(Common.pageSize));
        getUtil.get("Store/index", params);
    }
}
