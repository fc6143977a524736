/*
 * Hosts five follow-list fragments under a row of five tabs and switches between them. Tab index i
 * ties fragments, rllySelect and line together, so all three must stay in the same order. A tab
 * click finds its index by view id. addFragment then adds or revives that fragment, shows it while
 * hiding the rest, and highlights its tab.
 */
package com.jallaza.moonship.ui.activity.menu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.BaseFragment;
import com.jallaza.moonship.R;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionActivity extends BaseActivity {

    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind({R.id.rllyActivity, R.id.rllyGame, R.id.rllyMass, R.id.rllyBedroom, R.id.rllyPerson})
    List<RelativeLayout> rllySelect;
    @Bind({R.id.viewActivityLine, R.id.viewGameLine, R.id.viewMassLine, R.id.viewBedroomLine, R.id.viewPersonLine})
    List<View> line;
    @Bind(R.id.ivBack)
    ImageView ivBack;

    /**
     * Created once in initView; index 4 is the person list, matching the fifth tab.
     */
    List<BaseFragment> fragments;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_my_attention;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        ivBack.setVisibility(View.VISIBLE);

        tvTitle.setText(getString(R.string.menu_attention));
        tvTitle.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        fragments.add(new AttentionExerciseFragment());
        fragments.add(new AttentionGameFragment());
        fragments.add(new AttentionMassFragment());
        fragments.add(new AttentionBedroomFragment());
        fragments.add(new AttentionPersonFragment());

        // Starts on tab 0, adding its fragment to rllyFragment.
        addFragment(0);
    }

    @OnClick({R.id.rllyActivity, R.id.rllyGame, R.id.rllyMass, R.id.rllyBedroom, R.id.rllyPerson})
    public void select(View v){
        // Compares ids rather than view identity; a click on a view whose id matches no tab does
        // nothing.
        for(int i = 0; i < rllySelect.size(); i++){
            if(rllySelect.get(i).getId() == v.getId()){
                addFragment(i);
            }
        }
    }

    @OnClick(R.id.rllyLeft)
    public void backClick(){
        finish();
    }

    /**
     * 添加或重新显示第i个fragment，并切换顶部标签显示
     */
    private void addFragment(int i) {
        Fragment fragment = fragments.get(i);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment added on an earlier visit is not added again; its onStart and onResume are
        // called directly instead.
        if(fragment.isAdded()){
            fragment.onStart();
            fragment.onResume();
        }else{
            ft.add(R.id.rllyFragment, fragment);
        }
        // showFragment and showActivityView run before this transaction is committed; showFragment
        // commits one separate transaction per fragment.
        showFragment(i);
        showActivityView(i);
        ft.commit();
    }

    /**
     * 仅仅切换fragment
     */
    private void showFragment(int idx){
        for(int i = 0; i < fragments.size(); i++){
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if(idx == i){
                ft.show(fragment);
            }else{
                ft.hide(fragment);
            }
            ft.commit();
        }
    }

    /**
     * 切换topView中的view显示
     */
    private void showActivityView(int i){
        // The chosen tab gets a visible underline and a white background. Every other tab gets the
        // bg colour and an underline that is hidden but still takes space.
        for(int j = 0; j < rllySelect.size(); j++){
            if(j == i){
                line.get(i).setVisibility(View.VISIBLE);
                rllySelect.get(i).setBackgroundColor(getResources().getColor(R.color.white));
            }else{
                line.get(j).setVisibility(View.INVISIBLE);
                rllySelect.get(j).setBackgroundColor(getResources().getColor(R.color.bg));
            }
        }
    }
}
