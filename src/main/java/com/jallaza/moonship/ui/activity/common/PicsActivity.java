/*
 * Shows a full-screen, swipeable viewer for a list of picture addresses passed in the intent,
 * opening at a given position. One page view is inflated per picture up front and kept in views.
 * The adapter adds and removes these same views and loads each image with Glide when its page is
 * created. A row of dot images tracks the selected page, and tapping a picture closes the screen.
 */
package com.jallaza.moonship.ui.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.BaseActivity;
import com.jallaza.moonship.R;

import java.util.ArrayList;
import java.util.List;

public class PicsActivity extends BaseActivity {
    @Bind(R.id.pager)
    ViewPager mViewPager;
    //全局的上下文
    private Context context;
    //图片的集合adapter用
    private String[] picItem;
    // 初始当前页数
    private int currentItem = 0;

    /**
     * One pre-inflated page per picture, indexed like picItem; the adapter reuses these instead of
     * inflating a page each time.
     */
    private ArrayList<View> views;
    private View view1;
    // dots
    private LinearLayout dot;
    private List<ImageView> dotList;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_pics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The start page comes from the "postion" extra and defaults to 0. The picture addresses
        // must arrive as a String[] under "message", and their count sets the number of pages and
        // dots.
        currentItem = getIntent().getIntExtra("postion",0);
        picItem = (String[]) getIntent().getSerializableExtra("message");
        initView();
    }


    private void initView() {
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        views = new ArrayList<View>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        int length = picItem.length;
        for (int i = 0; i < length; i++) {
            view1 = mInflater.inflate(R.layout.view_pic, null);
            views.add(view1);
        }
        initDot();
        mViewPager.setAdapter(new myPagerAdapter());
        mViewPager.setCurrentItem(currentItem);
        mViewPager.setOnPageChangeListener(new myOnPageChangeListener());
        //点击图片消失此Activity
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDot() {
        dot = (LinearLayout) findViewById(R.id.dot);
        dotList = new ArrayList<ImageView>();
        for (int i = 0; i < picItem.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 12 px of space on either side.
            params.setMargins(12, 0, 12, 0);
            ImageView dotView = new ImageView(this);
            dotView.setVisibility(View.VISIBLE);
            // Only the starting page's dot is red at first; initDot relies on onCreate having set
            // currentItem already.
            if (i == currentItem) {
                dotView.setBackgroundResource(R.drawable.dot_red);
            } else {
                dotView.setBackgroundResource(R.drawable.dot_white);
            }
            dotView.setLayoutParams(params);
            dot.addView(dotView);
            dotList.add(dotView);
        }
    }

    /**
     * 页面变化时会调用的方法；
     */
    public class myOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Recolours every dot so that only the selected index is red; for three pictures and page
         * 1 the dots read white, red, white.
         */
        public void onPageSelected(int arg0) {
            mViewPager.setCurrentItem(arg0, false);
            for (int i = 0; i < dotList.size(); i++) {
                if (i == arg0) {
                    dotList.get(i).setBackgroundResource(R.drawable.dot_red);
                } else {
                    dotList.get(i).setBackgroundResource(R.drawable.dot_white);
                }
            }
        }

    }

    class myPagerAdapter extends android.support.v4.view.PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so an identity check matches each page to the object
            // instantiateItem returned.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Adds the stored view for this position and returns it as the page key; the image is
         * loaded again each time the page is recreated.
         */
        @Override
        public Object instantiateItem(View container, int position) {

            ((ViewPager) container).addView(views.get(position));

            if (views.get(position) != null) {
                ImageView iv = (ImageView) views.get(position).findViewById(R.id.iv_photo);
                // Requests the image at 800 by 800 and shows the same drawable both while loading
                // and on error.
                Glide.with(context).load("" + picItem[position]).override(800, 800).placeholder(R.drawable.ic_no_select_pic).error(R.drawable.ic_no_select_pic).into(iv);
                //点击图片消失此Activity
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            return views.get(position);
        }

    }
}
