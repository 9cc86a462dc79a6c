/*
 * Shows the user's share details. On start it fetches a share record and a list of up to 100 share
 * entries from the server using the session token. It fills in the count, the QR image and a list
 * view. The record is kept in info and its image is downloaded into bitmap, and the click handler
 * reads both, so preview and sharing do nothing until that first request has succeeded. Tapping
 * the QR opens a preview at the image's centre, and tapping share opens a three-item dialog that
 * routes index 2 to the QQ SDK and indices 0 and 1 to the WeChat SDK as chat or timeline shares.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.kongzue.dialog.v3.ShareDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.ShareAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ShareInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.wxapi.AppRegister;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created only when a QQ share starts and null until then, which onActivityResult checks
     * before forwarding results.
     */
    private Tencent mTencent;
    /**
     * Set by getInfo on a code-200 response; while it is null, the QR tap and every share choice
     * are ignored.
     */
    private ShareInfo info;
    /**
     * Thumbnail source for WeChat shares; if the download fails it stays null and the share is
     * sent without a thumbnail.
     */
    private Bitmap bitmap;

    /**
     * Both requests start at once and finish independently, so the count and QR image and the list
     * may appear in either order.
     */
    @Override
    public void initData() {
        tvTitle.setText("分享注册");
        getInfo();
        getList();
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_back, R.id.iv_qr, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_qr:
                // Taps that come before getInfo has succeeded fall through without opening
                // anything.
                if (info != null) {
                    ArrayList<String> list = new ArrayList<>();
                    // getPic() is a path, so it is joined to the server host to form the full URL.
                    list.add(Common.host("https://www.server.example") + info.getPic());
                    Intent intent = new Intent(ShareActivity.this, PreviewActivity.class);
                    intent.putExtra("list", list);
                    intent.putExtra("pos", 0);
                    // Passes the centre of the QR view in screen coordinates, e.g. a view at x=100
                    // with a measured width of 200 gives POINTX 100 + 200 / 2 = 200, so the
                    // preview receives the tap origin as a point.
                    int[] xy = new int[2];
                    ivQr.getLocationOnScreen(xy);
                    intent.putExtra("POINTX", xy[0] + ivQr.getMeasuredWidth() / 2);
                    intent.putExtra("POINTY", xy[1] + ivQr.getMeasuredHeight() / 2);
                    startActivity(intent);
                    // Zero animation ids turn off the default activity transition for this launch.
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.tv_share:
                // The order of these items fixes the index the listener receives: 0 for the first
                // WeChat item, 1 for the timeline item, 2 for QQ.
                ArrayList<ShareDialog.Item> items = new ArrayList<>();
                ShareDialog.Item wx = new ShareDialog.Item(this, R.mipmap.share_wx, "微信");
                ShareDialog.Item pyq = new ShareDialog.Item(this, R.mipmap.share_pyq, "朋友圈");
                ShareDialog.Item qq = new ShareDialog.Item(this, R.mipmap.share_qq, "QQ");
                items.add(wx);
                items.add(pyq);
                items.add(qq);

                ShareDialog.show(ShareActivity.this, items, new ShareDialog.OnItemClickListener() {
                    @Override
                    public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                        if (info != null) {
                            // QQ takes the image as a URL, while the two WeChat choices pass the
                            // downloaded bitmap and the index as the flag, where 1 selects the
                            // timeline scene; the description is empty in both cases.
                            if (index == 2) {
                                qqShare("邀你注册" + getString(R.string.app_name), "", info.getUrl(), Common.host("https://www.server.example") + info.getPic());
                            } else {
                                WXShare(info.getUrl(), "邀你注册" + getString(R.string.app_name), "", bitmap, index);
                            }
                        }
                        return false;
                    }
                });
                break;
        }
    }

    private void getInfo() {
        NoProgressGetUtil getUtil = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                // The TypeToken keeps the generic type so data is parsed as a ShareInfo; only code
                // 200 counts as success, and any other code shows the server's message.
                HttpResponse<ShareInfo> httpResponse = new Gson().fromJson(result, new TypeToken<HttpResponse<ShareInfo>>() {
                }.getType());
                if (httpResponse.getCode() == 200) {
                    info = httpResponse.getData();
                    tvNum.setText(String.valueOf(info.getCount()));
                    Glide.with(ShareActivity.this).load(Common.host("https://www.server.example") + info.getPic()).into(ivQr);

                    // The same image is fetched again as a Bitmap because the WeChat thumbnail
                    // needs pixel data, whereas QQ only takes the URL.
                    bitmap = returnBitMap(Common.host("https://www.server.example") + info.getPic());
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {

            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        getUtil.get("Share/detail", params);
    }

    /**
     * Returns the decoded image, or null when connecting or reading throws, when the wait is
     * interrupted, or when decodeStream cannot decode the data.
     */
    public Bitmap returnBitMap(final String url) {
        // A one-element array lets the lambda store a result the enclosing method can read, since
        // captured locals must be effectively final.
        final Bitmap[] bitmap = {null};

        // The download runs off the main thread because Android rejects network calls on the UI
        // thread; this method waits for it. An IOException is only logged and leaves the slot null.
        Thread download = new Thread(() -> {
            try {
                URL imageurl = new URL(url);
                URLConnection conn = imageurl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap[0] = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        download.start();
        try {
            // join blocks the caller until the download thread ends, which also makes the thread's
            // write to bitmap[0] visible to the return below.
            download.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return bitmap[0];
    }

    private void getList() {
        NoProgressGetUtil getUtil = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                // Same envelope as in getInfo, but data is parsed as a list of ShareInfo entries
                // for the adapter.
                HttpResponse<ArrayList<ShareInfo>> httpResponse = new Gson().fromJson(result, new TypeToken<HttpResponse<ArrayList<ShareInfo>>>() {
                }.getType());
                if (httpResponse.getCode() == 200) {
                    // The layout manager is set on each successful load, just before the adapter,
                    // rather than in initUI.
                    rvList.setLayoutManager(new LinearLayoutManager(ShareActivity.this));
                    ShareAdapter adapter = new ShareAdapter(R.layout.adapter_share, httpResponse.getData());
                    rvList.setAdapter(adapter);
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {

            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Common.token);
        // Only page 1 with up to 100 entries is requested; no further pages are fetched.
        params.put("page", "1");
        params.put("num", "100");
        getUtil.get("Share/index", params);

    }

    /**
     * Hands the result to the QQ SDK so that QQListener gets the share outcome; this is skipped
     * when no QQ share was started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 微信分享
     *
     * @param webUrl
     * @param title
     * @param desc
     * @param bitmap
     */
    public void WXShare(String webUrl, String title, String desc, Bitmap bitmap, int flag) {
        // A new API handle is made for each share, using the app id held by AppRegister.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(ShareActivity.this, AppRegister.appID);
        boolean wxAppInstalled = wxapi.isWXAppInstalled();
        if (!wxAppInstalled) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        //初始化一个 WXWebpageObject 对象
        WXWebpageObject webpage = new WXWebpageObject();
        //填写网页的 Url
        webpage.webpageUrl = webUrl;
        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (bitmap != null) {
            // The thumbnail is scaled to exactly 200 by 200 with filtering, whatever the source
            // size.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            msg.setThumbImage(thumbBmp);
        }
        //构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction字段用于唯一标识一个请求
        req.transaction = "webpage";
        req.message = msg;
        //设置发送到朋友圈
        if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }
        //调用api接口发送数据到微信
        wxapi.sendReq(req);
    }

    /**
     * QQ分享
     *
     * @param title    必填
     * @param summary  非必填
     * @param url      必填
     * @param imgeurl  非必填
     */
    public void qqShare(String title, String summary, String url, String imgeurl) {
        // Kept in the field so that onActivityResult can pass results back to this instance; each
        // QQ share replaces it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 1);
        //必选 标题
        params.putString("title", title);
        //选填 摘要
        params.putString("summary", summary);
        //必选 链接
        params.putString("targetUrl", url);
        //选填 图片链接
        params.putString("imageUrl", imgeurl);
        //必填 应用名称
        params.putString("appName", getString(R.string.app_name));
        // The outcome is reported through QQListener.
        mTencent.shareToQQ(this, params, new QQListener());
    }

    /**
     * QQ分享回调
     */
    private class QQListener implements IUiListener {
        /**
         * Each callback only shows a toast; completion, error and cancel go nowhere else.
         */
        @Override
        public void onComplete(Object o) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("已取消");
        }
    }
}
