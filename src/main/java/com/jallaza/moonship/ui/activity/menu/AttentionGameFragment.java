/*
 * Inflates the shared fragment_attention layout and, apart from the base class behaviour, does no
 * further setup when its view is created, so the screen shows the layout without binding a list or
 * fetching any entries.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jallaza.moonship.BaseFragment;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Mass;
import com.jallaza.moonship.network.NetworkService;

import java.util.ArrayList;
import java.util.List;

public class AttentionGameFragment extends BaseFragment {
    private String text;

    private List<Mass> resultFirstList = new ArrayList<>();
    //请求参数
    private int pageNumber = 1;
    private int pageSize = 10;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected int getLayoutView() {
        // Shares this layout with the other attention fragments, so a change to fragment_attention
        // affects all of them.
        return R.layout.fragment_attention;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        String url = "";
        NetworkService<ArrayList<Mass>> service = new NetworkService<>("", new NetworkService.NetworkListener<ArrayList<Mass>>() {
            @Override
            public void onReceiveResult(ArrayList<Mass> result) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        service.configContext(getActivity());
        service.configAnalyze(null);
        service.getSubmit(url);
    }
}
