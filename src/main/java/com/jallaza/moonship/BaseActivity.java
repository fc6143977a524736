/*
 * Base for the app's activities: onCreate sets the layout a subclass names in getLayoutView and
 * then binds its annotated views with ButterKnife, and the helpers start other activities,
 * optionally with extras or for a result.
 */
package com.jallaza.moonship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * 子类返回界面布局
     */
    protected abstract int getLayoutView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because ButterKnife looks the views up in the
        // content view.
        setContentView(getLayoutView());
        ButterKnife.bind(this);
    }

    public void startSelfActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    public void startSelfActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike the other two helpers, this calls the activity's own startActivityForResult, so the
     * result comes back to this activity whatever context is passed.
     */
    public void startSelfActivityForResult(Context context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
}
