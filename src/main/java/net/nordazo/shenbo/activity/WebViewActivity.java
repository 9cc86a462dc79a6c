/*
 * Web page screen with a title bar. initData() reads the "name" and "url" extras. A non-empty url
 * is loaded directly; otherwise getPage() asks "app/agreement" for the page stored under that name
 * and renders the HTML string it returns. A request error or a non-200 code shows a toast and
 * leaves the page blank.
 */
package net.nordazo.shenbo.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;

/**
 * Shows the page at extra "url", or else the page the server holds under the title in extra "name".
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int bindLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initUI() {
        // With a WebViewClient set, links followed in the page open inside this WebView instead of
        // in another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        // The title always comes from "name", even when a url is given.
        tvTitle.setText(name);
        // A null url and an empty url both fall through to the server lookup by name.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else {
            getPage(name);
        }
    }

    private void getPage(String name) {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                HttpResponse<String> response = new Gson().fromJson(data, new TypeToken<HttpResponse<String>>() {
                }.getType());
                if (response.getCode() == 200) {
                    // Renders the reply's HTML string directly; the null base URL means relative
                    // links in it have nothing to resolve against.
                    webView.loadDataWithBaseURL(null, response.getData(), "text/html", "utf-8", null);
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("name", name);
        getUtil.get("app/agreement", map);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
