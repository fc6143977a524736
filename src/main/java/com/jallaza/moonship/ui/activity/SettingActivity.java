/*
 * Settings screen that shows a header with a back icon and title, then routes four row clicks.
 * Back closes the screen, while password and about open other activities through the base class's
 * startSelfActivity. Update starts a manual update check whose outcome arrives later in
 * updateListener. That listener either shows the agent's update dialog or a toast explaining why
 * nothing is offered.
 */
package com.jallaza.moonship.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;
import com.jallaza.moonship.ui.activity.user.AlterPasswordActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.zhudi.develop.util.ZhudiToastSingle;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.tvTitle)
    TextView tvTitle;


    @Override
    protected int getLayoutView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes after super.onCreate, because initView uses the bound ivBack and tvTitle
        // fields.
        initView();
    }

    private void initView(){

        // The header views are set to visible here, because the shared title bar can also serve
        // screens that do not show them.
        ivBack.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.menu_setting));
        tvTitle.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.rllyPassword)
    public void passwordClick(){

        startSelfActivity(this,AlterPasswordActivity.class);

    }

    @OnClick(R.id.rllyUpdate)
    public void updateClick(){

        // Auto popup is switched off so that updateListener alone decides what to show. The
        // listener has to be registered before update() starts the check. Delta update is off, so
        // the full package is offered.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(updateListener);
        UmengUpdateAgent.setDeltaUpdate(false);
        UmengUpdateAgent.update(this);

    }

    /** 自定义更新提示监听器 */
    UmengUpdateListener updateListener = new UmengUpdateListener()  {

        @Override
        public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
            // Status 0 passes the response to the agent's own dialog. Statuses 1 to 3 each show a
            // short toast from a string resource. Any other status falls through with no feedback.
            switch (updateStatus) {
                case 0: // has update
                    UmengUpdateAgent.showUpdateDialog(SettingActivity.this,updateInfo);
                    break;
                case 1: // has no update
                    ZhudiToastSingle.showToast(SettingActivity.this,getString(R.string.no_update),Toast.LENGTH_SHORT,-1);
                    break;
                case 2: // none wifi
                    ZhudiToastSingle.showToast(SettingActivity.this,getString(R.string.check_update_condition),Toast.LENGTH_SHORT,-1);
                    break;
                case 3: // time out
                    ZhudiToastSingle.showToast(SettingActivity.this,getString(R.string.overtime),Toast.LENGTH_SHORT,-1);
                    break;
            }
        }
    };

    @OnClick(R.id.rllyAbout)
    public void aboutClick(){

        startSelfActivity(this,AboutActivity.class);

    }

}
