package com.jallaza.moonship;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallaza.moonship.ui.activity.AboutActivity;
import com.jallaza.moonship.ui.activity.common.FaSpeakActivity;
import com.jallaza.moonship.ui.activity.common.PhotoPickerActivity;
import com.jallaza.moonship.ui.activity.common.ReportActivity;
import com.jallaza.moonship.ui.activity.common.SelectListActivity;
import com.jallaza.moonship.ui.activity.common.WebViewActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakDetailActivity;
import com.jallaza.moonship.ui.activity.speak.SpeakListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TmpH7ScreensTest {

    @Test
    public void all() {
        TestSupport.startServer();
        // select list chain
        String code = "";
        for (int level = 0; level < 4; level++) {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectListActivity.class).putExtra("id", code);
            SelectListActivity a = Robolectric.buildActivity(SelectListActivity.class, i).setup().get();
            ListView lv = (ListView) a.findViewById(R.id.lvNews);
            TestSupport.waitFor(() -> lv.getAdapter().getCount() > 2);
            System.out.println("level " + level + " title " + ((TextView) a.findViewById(R.id.tvTitle)).getText() + " count " + lv.getAdapter().getCount());
            lv.performItemClick(null, 1, 1);
            Intent r = shadowOf(a).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            code = r.getStringExtra("code");
            System.out.println(" -> " + r.getStringExtra("name") + " " + code);
            assertEquals(3 * (level + 1), code.length());
        }
        // web view, about
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", "http://www.baidu.com")).setup().get();
        assertEquals("比赛", ((TextView) w.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("http://www.baidu.com", shadowOf((WebView) w.findViewById(R.id.wv)).getLastLoadedUrl());
        AboutActivity ab = Robolectric.buildActivity(AboutActivity.class).setup().get();
        System.out.println("about: " + shadowOf((WebView) ab.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.length());
        // picker (empty media store)
        PhotoPickerActivity p = Robolectric.buildActivity(PhotoPickerActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity.class).putExtra("MAX_COUNT", 1).putExtra("SHOW_CAMERA", true)).setup().get();
        System.out.println("picker count " + ((android.widget.GridView) p.findViewById(R.id.gv)).getAdapter().getCount());
        p.findViewById(R.id.rllyRight).performClick();
        assertEquals(0, shadowOf(p).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS").size());

        // talk: post, list, detail
        TestSupport.logIn(RuntimeEnvironment.getApplication(), TestSupport.USER, TestSupport.PWD);
        FaSpeakActivity f = Robolectric.buildActivity(FaSpeakActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.etContent)).setText("今天天气不错");
        f.findViewById(R.id.btnFinish).performClick();
        TestSupport.waitFor(f::isFinishing);
        SpeakListActivity l = Robolectric.buildActivity(SpeakListActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpeakListActivity.class).putExtra("id", "")).setup().get();
        ListView lv = (ListView) l.findViewById(R.id.lvSpeaks);
        TestSupport.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        lv.performItemClick(null, 1, 1);
        Intent di = shadowOf(l).getNextStartedActivity();
        SpeakDetailActivity d = Robolectric.buildActivity(SpeakDetailActivity.class, di).setup().get();
        TextView content = (TextView) d.findViewById(R.id.tvSpeakContent);
        TestSupport.waitFor(() -> content.getText().toString().equals("今天天气不错"));
        System.out.println("detail: " + ((TextView) d.findViewById(R.id.tvSpeakName)).getText() + " / " + ((TextView) d.findViewById(R.id.tvSpeakLiulan)).getText());
        d.findViewById(R.id.lilyZan).performClick();
        TextView zan = (TextView) d.findViewById(R.id.tvSpeakZan);
        TestSupport.waitFor(() -> zan.getText().toString().equals("1"));
        d.findViewById(R.id.tvSpeakReport).performClick();
        Intent ri = shadowOf(d).getNextStartedActivity();
        assertEquals(3, ri.getIntExtra("type", 0));
        ReportActivity rep = Robolectric.buildActivity(ReportActivity.class, ri).setup().get();
        ((EditText) rep.findViewById(R.id.etContent)).setText("广告");
        rep.findViewById(R.id.btnFinish).performClick();
        TestSupport.waitFor(rep::isFinishing);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        d.findViewById(R.id.tvSpeakComment).performClick();
        System.out.println("comment -> " + shadowOf(d).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
