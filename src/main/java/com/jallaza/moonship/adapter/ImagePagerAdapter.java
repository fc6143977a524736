/*
 * Pager adapter for advertisement banners: each page is a new ImageView whose picture Glide loads
 * from the ad's URL, and with looping on the page count is huge and positions wrap round the list.
 */
package com.jallaza.moonship.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallaza.moonship.R;
import com.jallaza.moonship.model.Advertisement;

import java.util.List;

/**
 * 轮播广告适配器，循环模式下页数很大，第 position 页显示第 position % size 张图
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<Advertisement> list;
    /**
     * Off by default; setInfiniteLoop returns this, so it can be chained after the constructor.
     */
    private boolean isInfiniteLoop = false;

    public ImagePagerAdapter(Context context, List<Advertisement> list) {
        this.context = context;
        this.list = list;
    }

    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    @Override
    public int getCount() {
        return isInfiniteLoop ? Integer.MAX_VALUE : list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 ads, position 7 shows index 1; with looping on, an empty list makes this modulo
        // divide by zero.
        Advertisement result = list.get(position % list.size());
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(result.getSystem_AdsImgURL())
                .centerCrop()
                .placeholder(R.drawable.ic_nopic_banner)
                .error(R.drawable.ic_nopic_banner)
                .into(iv);
        // The new view fills the page and is also returned as the page's key object.
        container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object is the page view itself, so an identity comparison is enough.
        return view == object;
    }
}
