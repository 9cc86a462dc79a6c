/*
 * Settings screen with a back button, a link to account management and a logout. Logout removes
 * the saved login keys from the "SB_JOB" preferences, resets the login state held in Common,
 * closes the screens tracked by ActivityUtils and then starts MainActivity.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.utils.ActivityUtils;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        tvTitle.setText("设置");
    }

    /**
     * One handler serves all three ids; the switch on view.getId() picks the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_account, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_account:
                startActivity(new Intent(this, AccountManagerActivity.class));
                break;
            case R.id.tv_logout:
                // Drops what the login saved, then opens the home tab afresh.
                SharedPreferences.Editor editor = getSharedPreferences("SB_JOB", MODE_PRIVATE).edit();
                // Removing the keys one by one leaves any other entries in "SB_JOB" untouched;
                // apply() writes the change in the background.
                for (String key : new String[]{"token", "refresh_token", "expires_in", "current_time", "phone",
                        "name", "header", "admin", "has_bind", "bind_time"}) {
                    editor.remove(key);
                }
                editor.apply();
                // Clearing the preferences alone would leave the login held in these static fields
                // for the rest of this process.
                Common.token = null;
                Common.admin = false;
                Common.nickname = null;
                Common.avatar = "";
                // Runs before startActivity, so the new MainActivity is not among the screens it
                // closes.
                ActivityUtils.removeAll();
                startActivity(new Intent(this, MainActivity.class));
                break;
        }
    }
}
