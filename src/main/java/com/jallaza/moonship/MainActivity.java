/*
 * Hosts four tabs and a side menu that the title bar's left button opens and closes. onCreate
 * builds the four fragments in the same order as TAB_IDS, gives one click listener to the title
 * button, the user header, the tabs and the menu items, and shows the first tab. onClick lets the
 * menu toggle and the tabs work at any time, but sends every other tap to the login screen while
 * no token is stored. onResume refreshes the menu header from the saved user preferences.
 */
package com.jallaza.moonship;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.ui.activity.SettingActivity;
import com.jallaza.moonship.ui.activity.menu.MyAttentionActivity;
import com.jallaza.moonship.ui.activity.menu.MyBedroomActivity;
import com.jallaza.moonship.ui.activity.menu.MyJoinActivity;
import com.jallaza.moonship.ui.activity.menu.MyMassActivity;
import com.jallaza.moonship.ui.activity.menu.MyMessageActivity;
import com.jallaza.moonship.ui.activity.user.EditUserActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.jallaza.moonship.ui.fragment.BedroomFragment;
import com.jallaza.moonship.ui.fragment.HomeFragment;
import com.jallaza.moonship.ui.fragment.MassFragment;
import com.jallaza.moonship.ui.fragment.PersonFragment;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;
import com.zhudi.develop.util.ZhudiStrUtil;
import com.zhudi.develop.view.ZhudiCircularImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主界面: 首页/寝室/社团/街坊 四个标签, 标题栏左侧按钮开关菜单
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index i here must match fragments.get(i), because showTab and onClick convert between tab
     * ids and fragment positions by list index.
     */
    private static final List<Integer> TAB_IDS = Arrays.asList(R.id.tvHome, R.id.tvBedroom, R.id.tvMass, R.id.tvPerson);
    // 菜单项与其界面, 均需登录
    private static final List<Integer> MENU_IDS = Arrays.asList(R.id.tvMenuUser, R.id.tvMenuMass,
            R.id.tvMenuBedroom, R.id.tvMenuTake, R.id.tvMenuAttention, R.id.tvMenuMessage, R.id.tvMenuSetting);
    /**
     * Parallel to MENU_IDS: the index of the clicked id there picks the class here, so
     * R.id.tvMenuMass at index 1 opens MyMassActivity; new entries go into both arrays at the same
     * position.
     */
    private static final Class<?>[] MENU_CLASSES = {EditUserActivity.class, MyMassActivity.class,
            MyBedroomActivity.class, MyJoinActivity.class, MyAttentionActivity.class, MyMessageActivity.class,
            SettingActivity.class};

    private Context context;
    private List<BaseFragment> fragments = new ArrayList<>();
    private TextView tvTitle;
    private TextView tvUserName;
    private ZhudiCircularImage ivUserHead;
    /**
     * Side menu panel, shown and hidden by the title bar's left button and closed on every tab
     * switch.
     */
    private View lilyMenu;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        ivUserHead = (ZhudiCircularImage) findViewById(R.id.ivUserHead);
        lilyMenu = findViewById(R.id.lilyMenu);

        fragments.add(new HomeFragment());
        fragments.add(new BedroomFragment());
        fragments.add(new MassFragment());
        fragments.add(new PersonFragment());

        findViewById(R.id.rllyLeft).setOnClickListener(this);
        findViewById(R.id.lilyUser).setOnClickListener(this);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : MENU_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 菜单头部: 当前用户昵称和头像
        String alias = ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "alias");
        String logo = ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "logo");
        tvUserName.setText(ZhudiStrUtil.isEmpty(alias) ? "未登录" : alias);
        // An empty logo loads the bundled person drawable; otherwise the value is loaded as a
        // string, with the same drawable as placeholder and on error.
        Glide.with(context).load(ZhudiStrUtil.isEmpty(logo) ? R.drawable.ic_person : "" + logo)
                .placeholder(R.drawable.ic_person).error(R.drawable.ic_person).into(ivUserHead);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rllyLeft) {
            lilyMenu.setVisibility(lilyMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (TAB_IDS.contains(id)) {
            lilyMenu.setVisibility(View.GONE);
            showTab(TAB_IDS.indexOf(id));
        } else if (ZhudiSharedPreferenceUtil.judgeEmptySharedPreferences(context, "user", "token")) {
            startSelfActivity(context, LoginActivity.class);
        } else if (id == R.id.lilyUser) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "uid"));
            bundle.putString("alias", ZhudiSharedPreferenceUtil.getSharedPreferences(context, "user", "alias"));
            startSelfActivity(context, PersonActivity.class, bundle);
        } else {
            // Only menu item ids arrive here, because every other view given this listener is
            // handled above; any other id would give index -1.
            startSelfActivity(context, MENU_CLASSES[MENU_IDS.indexOf(id)]);
        }
    }

    /**
     * 显示第idx个标签: 首次添加fragment, 之后只切换显示
     */
    private void showTab(int idx) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            TextView tab = (TextView) findViewById(TAB_IDS.get(i));
            if (i == idx) {
                // A fragment is added only on its first display; later visits just show it, and
                // hidden fragments keep their views between tab switches.
                if (!fragment.isAdded()) {
                    ft.add(R.id.rllyFragment, fragment);
                }
                ft.show(fragment);
                tvTitle.setText(tab.getText());
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
            tab.setSelected(i == idx);
            // The selected tab gets white and the others the bg color, so exactly one tab looks
            // active.
            tab.setBackgroundColor(getResources().getColor(i == idx ? R.color.white : R.color.bg));
        }
        ft.commit();
        // Runs the commit at once, so isAdded is already true if showTab is called again before
        // the queued transaction would have run, and the fragment is not added a second time.
        getSupportFragmentManager().executePendingTransactions();
    }
}
