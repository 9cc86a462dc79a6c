/*
 * Sets up process-wide services when the app starts. A static block installs default
 * SmartRefreshLayout header and footer factories when the class loads. onCreate then publishes the
 * instance, starts the push, toast, dialog and WeChat SDKs, and registers the UI status layouts.
 * It also plugs a connectivity check into the status library. All of this runs once per process
 * before any activity is created, so screens can rely on these singletons being configured.
 */
package net.nordazo.shenbo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.calnodor.uistatus.UiStatusManager;
import com.calnodor.uistatus.UiStatusNetworkStatusProvider;
import com.calnodor.uistatus.listener.OnRequestNetworkStatusEvent;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.nordazo.shenbo.utils.DialogUtils;
import net.nordazo.shenbo.utils.NetUtils;
import net.nordazo.shenbo.wxapi.AppRegister;

public class ShenBoApplication extends MultiDexApplication {
    /**
     * Set only in onCreate, so getApp returns null if called before the application object has
     * been created.
     */
    public static ShenBoApplication sInstance;

    public static ShenBoApplication getApp() {
        return sInstance;
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Runs each time a refresh layout needs a header, so the primary colours are
                // applied to every layout that uses the default header.
                layout.setPrimaryColorsId(R.color.main_bg, R.color.home_blue);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getApp already returns this instance for anything triggered later in
        // this method.
        sInstance = this;
        ButterKnife.setDebug(false);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        ToastUtils.init(this);
        DialogUtils.init();
        // 将该 App ID 注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppRegister.appID, false);
        // Uses the same app ID the API object was created with; AccountManagerActivity registers
        // again before each login request.
        api.registerApp(AppRegister.appID);

        UiStatusManager uiStatusManager = UiStatusManager.getInstance();
        // Integer keys map to layouts. The empty and network-error layouts also name
        // R.id.tv_refresh as their retry view, with a null listener here.
        uiStatusManager.addUiStatusConfig(4, R.layout.ui_status_empty, R.id.tv_refresh, null);
        uiStatusManager.addUiStatusConfig(1, R.layout.ui_status_loading);
        uiStatusManager.addUiStatusConfig(2, R.layout.ui_status_net_error, R.id.tv_refresh, null);
        uiStatusManager.addUiStatusConfig(10, R.layout.ui_status_bottom);
        // Targets key 10, the same key registered with the bottom layout just above.
        uiStatusManager.setWidgetMargin(10, 0, 60);

        //注入结果回调
        UiStatusNetworkStatusProvider provider = UiStatusNetworkStatusProvider.getInstance();
        // The status library calls this back whenever it needs connectivity, and the answer comes
        // straight from NetUtils.isConnected.
        provider.registerOnRequestNetworkStatusEvent(new OnRequestNetworkStatusEvent() {
            @Override
            public boolean onRequestNetworkStatus(@NonNull Context context) {
                return NetUtils.isConnected(context);
            }
        });

    }
}
