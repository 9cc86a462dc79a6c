package net.nordazo.shenbo.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.BaseActivity;

public class PreviewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_preview;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("预览");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
