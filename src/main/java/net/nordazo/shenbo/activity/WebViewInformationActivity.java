/*
 * Detail page that loads the "url" intent extra into a WebView under a fixed title; the back
 * button closes it.
 */
package net.nordazo.shenbo.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.BaseActivity;

public class WebViewInformationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public int bindLayout() {
        return R.layout.activity_web_view_information;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("详情");
        // With no WebViewClient set, the WebView hands followed links to the system to open.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
