/*
 * Shows a four-page swipeable guide. onCreate inflates the guide layout, then initViews builds the
 * pages in fixed order and hands the list to GuidePagerAdapter with the support fragment manager.
 */
package com.lansano.wi.activity.viewpager;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.lansano.wi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动切换的Activity
 */

public class ViewPagerActivity extends FragmentActivity {

    /**
     * 显示的viewpager
     */
    private ViewPager pager;
    /**
     * 第一页
     */
    private GuidePageOne firstPage;
    /**
     * 第二页
     */
    private GuidePageTwo secondPage;
    /**
     * 第三页
     */
    private GuidePageThree thirdPage;
    /**
     * 第四页
     */
    private GuidePageFour fourthPage;
    /**
     * viewPager的适配器
     */
    private PagerAdapter adapter;
    /**
     * 引导页集合
     */
    private List pages = new ArrayList();

    /**
     * 初始化各个页面
     */
    private void initViews() {
        // Must run after setContentView, or findViewById finds no pager. The order pages are added
        // in is the order they are swiped through.
        pager = (ViewPager) findViewById(R.id.vp_activity);
        firstPage = new GuidePageOne();
        secondPage = new GuidePageTwo();
        thirdPage = new GuidePageThree();
        fourthPage = new GuidePageFour();
        pages.add(firstPage);
        pages.add(secondPage);
        pages.add(thirdPage);
        pages.add(fourthPage);
        adapter = new GuidePagerAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(adapter);
    }

    /**
     * 重载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        initViews();
    }
}
