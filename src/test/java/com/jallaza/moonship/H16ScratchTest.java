package com.jallaza.moonship;
import android.os.Environment;
import com.jallaza.moonship.utils.Variables;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.io.File;
@RunWith(RobolectricTestRunner.class)
public class H16ScratchTest {
    @Test public void a() {
        System.out.println("H16 state=" + Environment.getExternalStorageState() + " dir=" + Variables.APP_PIC_SDPATH + " exists=" + new File(Variables.APP_PIC_SDPATH).isDirectory());
    }
    @Test @Config(application = MenuJobsTest.MountedApplication.class) public void b() {
        System.out.println("H16 state=" + Environment.getExternalStorageState() + " dir=" + Variables.APP_PIC_SDPATH + " exists=" + new File(Variables.APP_PIC_SDPATH).isDirectory() + " ext=" + Environment.getExternalStorageDirectory());
    }
    @Test public void c() {
        System.out.println("H16 state=" + Environment.getExternalStorageState() + " dir=" + Variables.APP_PIC_SDPATH + " exists=" + new File(Variables.APP_PIC_SDPATH).isDirectory());
    }
}
