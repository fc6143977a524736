package com.jallaza.moonship;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动: 开启替身服务器, 打开清单中的启动界面, 等请求结束, 打印屏幕上的文字并写出 screen.png。
 * 运行: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        // setup() takes the activity through its start lifecycle, so the server is started first
        // to answer any request made there.
        StandInServer.ensureStarted();
        // The default is set only when the property is absent, so a value given with -D on the
        // command line is kept.
        if (System.getProperty("qiniu.upload.url") == null) {
            System.setProperty("qiniu.upload.url", "http://localhost/upload");
        }
        Application app = RuntimeEnvironment.getApplication();
        // getComponent() is used without a null check, so the package must declare a launcher
        // activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass turns the manifest's class name into an Activity type that buildActivity
        // accepts, and it throws ClassCastException for a non-Activity class.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getName());
        print(decor);
        // Width and height come from the layout pass done by setup(); createBitmap throws if
        // either is zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("build.dir", "target"), "screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("== " + out.getAbsolutePath());
    }

    // 运行主线程, 直到3秒内没有新的任务(请求的回调), 最多30秒
    private static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        long quiet = System.currentTimeMillis();
        // The loop ends once 3000 ms pass with the looper idle at every check, or 30000 ms after
        // it started; for example, if the last task is seen at 4.2 s, the loop stops near 7.2 s.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 3000) {
            if (!looper.isIdle()) {
                quiet = System.currentTimeMillis();
            }
            // idleFor advances the paused main looper by 20 ms and runs the tasks due in that
            // span. The real 50 ms sleep gives background request threads time to post their
            // results.
            looper.idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        // Views that are hidden themselves or under a hidden ancestor are skipped, and so are
        // empty texts; the recursion is depth-first, so texts print in view-tree order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
