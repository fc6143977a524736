/*
 * Checks the main screen's four tabs and its side menu, using the shared helpers from TestSupport.
 * Each test opens a new MainActivity, and the last test first logs in USER so that the menu shows
 * that user's details.
 */
package com.jallaza.moonship;

import android.view.View;
import android.widget.TextView;

import com.jallaza.moonship.ui.activity.menu.MyMassActivity;
import com.jallaza.moonship.ui.activity.user.LoginActivity;
import com.jallaza.moonship.ui.activity.user.PersonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.jallaza.moonship.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A1 启动: 主界面的四个标签和菜单 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheirFragments() {
        MainActivity activity = open(MainActivity.class);
        assertEquals("首页", text(activity, R.id.tvTitle));
        // tabs[i] and views[i] belong together by index, so both arrays must keep the same order.
        int[] tabs = {R.id.tvBedroom, R.id.tvMass, R.id.tvPerson, R.id.tvHome};
        // 各 fragment 布局中独有的视图
        int[] views = {R.id.lvBedroomNew, R.id.lvMassNew, R.id.gvPerson, R.id.horizontalViewPager};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = (TextView) activity.findViewById(tabs[i]);
            click(tab);
            // The title must change to the label of the tab just clicked.
            assertEquals(tab.getText().toString(), text(activity, R.id.tvTitle));
            for (int j = 0; j < views.length; j++) {
                View view = activity.findViewById(views[j]);
                // For tab i, only views[i] may be present and shown, and a view that is not found
                // counts as not shown; for example, after clicking tvMass (i=1), only lvMassNew
                // passes.
                assertEquals(i == j, view != null && view.isShown());
            }
        }
    }

    @Test
    public void menuEntryNeedsLogin() {
        MainActivity activity = open(MainActivity.class);
        View menu = activity.findViewById(R.id.lilyMenu);
        assertFalse(menu.isShown());
        // The menu starts hidden and rllyLeft opens it; without a login, the settings entry has to
        // lead to LoginActivity.
        click(activity, R.id.rllyLeft);
        assertTrue(menu.isShown());
        click(activity, R.id.tvMenuSetting);
        next(activity, LoginActivity.class);
    }

    @Test
    public void loggedInMenuShowsUserAndOpensScreens() {
        logIn(USER);
        MainActivity activity = open(MainActivity.class);
        assertEquals("小明", text(activity, R.id.tvUserName));

        click(activity, R.id.tvMenuMass);
        next(activity, MyMassActivity.class);

        click(activity, R.id.lilyUser);
        // The user row opens PersonActivity with the logged-in uid from preferences as its "id"
        // extra.
        assertEquals(pref("uid"), next(activity, PersonActivity.class).getStringExtra("id"));
    }
}
