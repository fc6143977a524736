package com.jallaza.moonship;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallaza.moonship.ui.activity.menu.MyMassActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;
import com.zhudi.develop.util.ZhudiSharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1 启动: 主界面的四个标签和菜单 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        TestSupport.startServer();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void startShowsHomeTabWithServerData() {
        MainActivity activity = start();
        assertEquals("首页", title(activity));
        // 种子数据中的官方活动
        TestSupport.waitFor(() -> shows(activity.getWindow().getDecorView(), "迎新晚会"));
    }

    @Test
    public void tabsShowTheirFragments() {
        MainActivity activity = start();
        int[] tabs = {R.id.tvBedroom, R.id.tvMass, R.id.tvPerson, R.id.tvHome};
        // 各 fragment 布局中独有的视图
        int[] views = {R.id.lvBedroomNew, R.id.lvMassNew, R.id.gvPerson, R.id.horizontalViewPager};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) activity.findViewById(tabs[i]);
            tab.performClick();
            assertEquals(tab.getText().toString(), title(activity));
            for (int j = 0; j < views.length; j++) {
                View view = activity.findViewById(views[j]);
                assertEquals(i == j, view != null && view.isShown());
            }
        }
    }

    @Test
    public void menuEntryNeedsLogin() {
        MainActivity activity = start();
        View menu = activity.findViewById(R.id.lilyMenu);
        assertFalse(menu.isShown());
        activity.findViewById(R.id.rllyLeft).performClick();
        assertTrue(menu.isShown());
        activity.findViewById(R.id.tvMenuSetting).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInMenuShowsUserAndOpensScreens() {
        TestSupport.logIn(RuntimeEnvironment.getApplication(), TestSupport.USER, TestSupport.PWD);
        MainActivity activity = start();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tvUserName)).getText().toString());

        activity.findViewById(R.id.tvMenuMass).performClick();
        assertEquals(MyMassActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.lilyUser).performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(ZhudiSharedPreferenceUtil.getSharedPreferences(activity, "user", "uid"),
                person.getStringExtra("id"));
    }
}
