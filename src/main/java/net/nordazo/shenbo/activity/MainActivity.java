/*
 * Hosts the app's four-tab home screen. initData opens tab 1, and setTab swaps fragments inside
 * R.id.fl_text by hiding every created fragment and then adding or showing the chosen one. Each
 * fragment is created on first use and kept for reuse. Tabs 2 and 4 need a login and otherwise
 * hand off to Common.goLogin without changing the screen. Push payloads from the launch intent or
 * onNewIntent are parsed by showMessage, which opens a detail screen and reports the message as
 * read. About 1.5 seconds after initEvent a version check runs, chaining an update prompt,
 * download dialog, install-permission check and install through callbacks, while EventBus
 * ModeEvents toggle the status-bar style and bottom bar.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.maning.updatelibrary.InstallUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.fragment.ConcernFragment;
import net.nordazo.shenbo.fragment.HomeFragment;
import net.nordazo.shenbo.fragment.MineFragment;
import net.nordazo.shenbo.fragment.StoreFragment;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ModeEvent;
import net.nordazo.shenbo.model.PushExtra;
import net.nordazo.shenbo.model.VersionInfo;
import net.nordazo.shenbo.utils.ActivityUtils;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.tv_page)
    TextView tvPage;

    @BindView(R.id.iv_concern)
    ImageView ivConcern;
    @BindView(R.id.tv_concern)
    TextView tvConcern;


    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store)
    TextView tvStore;

    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Each tab fragment stays null until its tab is first opened. After that the same instance is
     * only hidden and shown, never replaced, so hideFragment can skip the ones still null.
     */
    private HomeFragment homeFragment;
    private ConcernFragment concernFragment;
    private StoreFragment storeFragment;
    private MineFragment mineFragment;
    //监听返回键两次退出APP时使用
    private long exitTime;
    /**
     * Set in getVersion before the update prompt. The failure path in install reads this field,
     * not its own parameter, to open the browser fallback.
     */
    private String download_url;
    /**
     * mProgressBar and tv_percent belong to the view inflated by dialogShow. They stay null until
     * the first download starts, and onLoading writes to them.
     */
    private ProgressBar mProgressBar;
    private TextView tv_percent;
    /**
     * The download progress dialog, dismissed on completion, failure or cancel; it is null until
     * dialogShow runs.
     */
    private MessageDialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initUI() {
        // Registered here and unregistered in onDestroy, so ModeEvents reach onEventMainThread
        // only while this activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void initEvent() {
        // A pending position id in Common opens its detail screen once. Clearing it afterwards
        // stops a later initEvent from opening it again. The id is held as a string and must parse
        // as an integer.
        if (Common.positionId != null) {
            Intent intent = new Intent(this, PositionDetailActivity.class);
            intent.putExtra("id", Integer.parseInt(Common.positionId));
            startActivity(intent);
            Common.positionId = null;
        }

        // Handles a push payload carried by the launching intent; showMessage ignores a null
        // extra.
        showMessage(getIntent().getStringExtra("extras"));

        // The update check waits 1500 ms after setup. Posting through a view runs it on the main
        // thread, where its dialogs can be shown.
        tvStore.postDelayed(() -> {
            getVersion();
        }, 1500);
    }

    @Override
    public void initData() {
        // Home is the first tab shown; this first call builds HomeFragment and adds it.
        setTab(1);
    }

    @OnClick({R.id.ll_page, R.id.ll_concern, R.id.ll_store, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_page:
                setTab(1);
                break;
            case R.id.ll_concern:
                setTab(2);
                break;
            case R.id.ll_store:
                setTab(3);
                break;
            case R.id.ll_mine:
                setTab(4);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showMessage(intent.getStringExtra("extras"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModeEvent event) {

        if (event.isMode()) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }

        if (event.isVideo()) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses the push JSON into a PushExtra and picks a screen by its table value. info opens a
     * web page at its url, job opens the position whose id is foreign_id, resume opens
     * CheckCVActivity, and any other table opens nothing. Whatever the table, a nonzero foreign_id
     * is then reported as read. For example, table job with foreign_id 57 opens position 57 and
     * sends table=job, foreign_id=57.
     */
    private void showMessage(String extras) {
        if (extras != null) {
            Gson gson = new Gson();
            PushExtra pushExtra = gson.fromJson(extras, PushExtra.class);
            if ("info".equals(pushExtra.getTable())) {
                Intent intent = new Intent(this, WebViewInformationActivity.class);
                intent.putExtra("url", pushExtra.getUrl());
                // With CLEAR_TOP, if the target screen is already running in the task, the
                // activities above it are finished before it is brought forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if ("job".equals(pushExtra.getTable())) {
                Intent intent = new Intent(this, PositionDetailActivity.class);
                intent.putExtra("id", pushExtra.getForeign_id());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if ("resume".equals(pushExtra.getTable())) {
                Intent intent = new Intent(this, CheckCVActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            if (pushExtra.getForeign_id() != 0) {
                setRead(pushExtra.getTable(), pushExtra.getForeign_id());
            }

        }
    }

    /**
     * Sends a PUT to message/read without waiting on it. Both callbacks ignore the result, so a
     * failed report goes unnoticed.
     */
    private void setRead(String table, int id) {
        NoProgressPutUtil util = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {

            }

            @Override
            public void onHttpError(int code, int state, String msg) {
            }
        });

        // A push can start this screen before BaseActivity.onResume has restored the token.
        if (Common.token == null || Common.token.isEmpty()) {
            Common.token = getSharedPreferences("SB_JOB", MODE_PRIVATE).getString("token", "");
        }
        // Token, table and foreign_id are all sent as string parameters, in insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", Common.token);
        params.put("table", table);
        params.put("foreign_id", String.valueOf(id));
        util.put("message/read", params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every path builds one transaction: hide all created fragments, add or show the chosen one,
     * recolour the four tab icons and labels, then commit with a fade. An early return, when the
     * tab is already visible or a login is needed, abandons the uncommitted transaction, so
     * neither the fragments nor the bar change. A tab value other than 1 to 4 only hides every
     * fragment.
     */
    private void setTab(int tab) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(transaction);
        switch (tab) {
            case 1:
                if (homeFragment == null) {
                    // 如果没有被创建过则创建并添加
                    homeFragment = new HomeFragment();
                    // Added into R.id.fl_text only once. Later visits just show it, so its state
                    // survives tab switches.
                    transaction.add(R.id.fl_text, homeFragment);
                } else {
                    // Tapping the current tab again returns here before commit, which drops the
                    // hides queued above.
                    if (homeFragment.isVisible()) {
                        return;
                    }
                    // 如果有被创建过则直接显示出来
                    transaction.show(homeFragment);
                }

                // Home gets home_blue and its selected icon, and the other three tabs go back to
                // gray. Each case repeats this pattern for its own tab.
                tvPage.setTextColor(getResources().getColor(R.color.home_blue));
                ivPage.setImageResource(R.mipmap.home_page_s);

                tvConcern.setTextColor(getResources().getColor(R.color.home_gray));
                ivConcern.setImageResource(R.mipmap.home_subscribe);

                tvStore.setTextColor(getResources().getColor(R.color.home_gray));
                ivStore.setImageResource(R.mipmap.home_store);

                tvMine.setTextColor(getResources().getColor(R.color.home_gray));
                ivMine.setImageResource(R.mipmap.home_mine);
                break;
            case 2:
                // The concern tab needs a login. Without one the user is sent to log in and the
                // current tab stays on screen.
                if (Common.isLogin()) {
                    if (concernFragment == null) {
                        // 如果没有被创建过则创建并添加
                        concernFragment = new ConcernFragment();
                        transaction.add(R.id.fl_text, concernFragment);
                    } else {
                        if (concernFragment.isVisible()) {
                            return;
                        }
                        // 如果有被创建过则直接显示出来
                        transaction.show(concernFragment);
                    }
                } else {
                    Common.goLogin(MainActivity.this);
                    return;
                }

                tvPage.setTextColor(getResources().getColor(R.color.home_gray));
                ivPage.setImageResource(R.mipmap.home_page);

                tvConcern.setTextColor(getResources().getColor(R.color.home_blue));
                ivConcern.setImageResource(R.mipmap.home_subscribe_s);

                tvStore.setTextColor(getResources().getColor(R.color.home_gray));
                ivStore.setImageResource(R.mipmap.home_store);

                tvMine.setTextColor(getResources().getColor(R.color.home_gray));
                ivMine.setImageResource(R.mipmap.home_mine);
                break;
            case 3:

                if (storeFragment == null) {
                    // 如果没有被创建过则创建并添加
                    storeFragment = new StoreFragment();
                    transaction.add(R.id.fl_text, storeFragment);
                } else {
                    if (storeFragment.isVisible()) {
                        return;
                    }
                    // 如果有被创建过则直接显示出来
                    transaction.show(storeFragment);
                }

                tvPage.setTextColor(getResources().getColor(R.color.home_gray));
                ivPage.setImageResource(R.mipmap.home_page);

                tvConcern.setTextColor(getResources().getColor(R.color.home_gray));
                ivConcern.setImageResource(R.mipmap.home_subscribe);

                tvStore.setTextColor(getResources().getColor(R.color.home_blue));
                ivStore.setImageResource(R.mipmap.home_store_s);

                tvMine.setTextColor(getResources().getColor(R.color.home_gray));
                ivMine.setImageResource(R.mipmap.home_mine);
                break;
            case 4:
                // The mine tab uses the same login gate as tab 2.
                if (Common.isLogin()) {
                    if (mineFragment == null) {
                        // 如果没有被创建过则创建并添加
                        mineFragment = new MineFragment();
                        transaction.add(R.id.fl_text, mineFragment);
                    } else {
                        if (mineFragment.isVisible()) {
                            return;
                        }
                        // 如果有被创建过则直接显示出来
                        transaction.show(mineFragment);
                    }
                } else {
                    Common.goLogin(MainActivity.this);
                    return;
                }

                tvPage.setTextColor(getResources().getColor(R.color.home_gray));
                ivPage.setImageResource(R.mipmap.home_page);

                tvConcern.setTextColor(getResources().getColor(R.color.home_gray));
                ivConcern.setImageResource(R.mipmap.home_subscribe);

                tvStore.setTextColor(getResources().getColor(R.color.home_gray));
                ivStore.setImageResource(R.mipmap.home_store);

                tvMine.setTextColor(getResources().getColor(R.color.home_blue));
                ivMine.setImageResource(R.mipmap.home_mine_s);
                break;
        }
        // commit is scheduled, not run at once. The fragment change therefore appears after this
        // method returns, while the tab colours set above change immediately.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }


    /**
     * 将所有的Fragment都置为隐藏状态
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (concernFragment != null) {
            transaction.hide(concernFragment);
        }
        if (storeFragment != null) {
            transaction.hide(storeFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtils.show("再按一次退出" + this.getString(R.string.app_name));
                    exitTime = System.currentTimeMillis();
                } else {
                    MainActivity.this.finish();
                    ActivityUtils.removeAll();
                    BaseDialog.unload();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取当前app版本号
     *
     * @return int 当前packageCode
     */
    private int packageCode() {
        PackageManager manager = this.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * GETs /app/version with no parameters. When the body code is 200, it compares the server's
     * version with packageCode. For example, installed 12 and server 13 builds the full URL from
     * Common.host plus the relative download_url, stores it in the field and asks the user; an
     * equal or lower server version does nothing. Errors are only shown as a toast.
     */
    private void getVersion() {
        NoProgressGetUtil util = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<VersionInfo>>() {
                }.getType();

                // The TypeToken keeps the generic VersionInfo type, so Gson builds a VersionInfo
                // for getData.
                HttpResponse<VersionInfo> response = gson.fromJson(data, type);
                if (response.getCode() == 200) {
                    if (packageCode() < response.getData().getVersion()) {
                        download_url = Common.host("https://www.app.example") + response.getData().getDownload_url();
                        downloadTips(download_url);
                    }
                }
            }

            @Override
            public void onHttpError(int code, int state, String msg) {
                ToastUtils.show(msg);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        util.get("/app/version", params);

    }


    /**
     * onStart shows the progress dialog and onLoading updates it. onComplete dismisses it, then
     * checks the install permission, going to install if granted or applyInstall if denied.
     * Failure and cancel only dismiss the dialog.
     */
    private void download(String download_url) {

        InstallUtils.with(this)
                .setApkUrl(download_url)
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                        dialogShow();
                    }

                    @Override
                    public void onComplete(String path) {
                        if (messageDialog != null) {
                            messageDialog.doDismiss();
                        }
                        InstallUtils.checkInstallPermission(MainActivity.this, new InstallUtils.InstallPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                install(path);
                            }

                            @Override
                            public void onDenied() {
                                applyInstall(path);
                            }
                        });
                    }

                    @Override
                    public void onLoading(long total, long current) {
                        // Whole percent, computed in long before the int cast. For example, 512 of
                        // 2048 bytes gives 51200 / 2048 = 25, shown as 25%.
                        int progress = (int) (current * 100 / total);
                        mProgressBar.setProgress(progress);
                        tv_percent.setText(progress + "%");
                    }

                    @Override
                    public void onFail(Exception e) {
                        if (messageDialog != null) {
                            messageDialog.doDismiss();
                        }
                    }

                    @Override
                    public void cancle() {
                        InstallUtils.cancleDownload();
                        if (messageDialog != null) {
                            messageDialog.doDismiss();
                        }
                    }

                })
                .startDownload();
    }

    /**
     * Asks the user to allow package installs. The settings button opens the permission screen
     * through InstallUtils; the install then runs if permission is granted, and a toast appears if
     * not.
     */
    private void applyInstall(String path) {
        MessageDialog.show(MainActivity.this, "温馨提示", "必须授权才能安装APK，请设置允许安装", "设置", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        InstallUtils.openInstallPermissionSetting(MainActivity.this, new InstallUtils.InstallPermissionCallBack() {
                            @Override
                            public void onGranted() {
                                install(path);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.show("没有安装权限！");
                            }
                        });
                        return false;
                    }
                });
    }

    /**
     * On success, every activity tracked by ActivityUtils is cleared. On failure, the user may
     * open the stored download_url in a browser through ACTION_VIEW.
     */
    private void install(String path) {
        InstallUtils.installAPK(MainActivity.this, path, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ActivityUtils.removeAll();
            }

            @Override
            public void onFail(Exception e) {
                MessageDialog.show(MainActivity.this, "安装异常", "去浏览器下载安装？", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(download_url));
                                startActivity(intent);
                                return false;
                            }
                        });
            }
        });
    }

    /**
     * Builds a non-cancelable dialog around progress_dialog and keeps its progress bar and percent
     * text for onLoading. Its only button cancels the download.
     */
    private void dialogShow() {
        View view = getLayoutInflater().inflate(R.layout.progress_dialog, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = view.findViewById(R.id.mProgressBar);
        tv_percent = view.findViewById(R.id.tv_percent);
        messageDialog = MessageDialog.show(MainActivity.this, "提示", "下载中...", "取消下载")
                .setCustomView(view)
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    InstallUtils.cancleDownload();
                    return false;
                })
                .setCancelable(false);
    }

    /**
     * A non-cancelable update prompt; only the confirm button starts download with the given URL.
     */
    private void downloadTips(String download_url) {
        MessageDialog dialog = MessageDialog.show(MainActivity.this, "提示", "发现新版本，是否立即下载？", "立即下载", "取消");
        dialog.setOnOkButtonClickListener((baseDialog, v) -> {
            download(download_url);
            return false;
        }).setCancelable(false);
    }

}
