package com.jallaza.moonship;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TmpH3InflateTest {
    @Test
    public void inflateAll() throws Exception {
        ContextThemeWrapper c = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_Light);
        StringBuilder sb = new StringBuilder();
        int ok = 0;
        for (Field f : R.layout.class.getFields()) {
            System.err.println("L " + f.getName());
            try {
                LayoutInflater.from(c).inflate(f.getInt(null), new FrameLayout(c), false);
                ok++;
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                sb.append(f.getName()).append(": ").append(t).append(" / ").append(r).append('\n');
            }
        }
        System.out.println("H3 inflated ok=" + ok + "\n" + sb);
    }
}
