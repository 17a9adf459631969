/*
 * Supplies the bottom tab labels and their fragment classes as parallel arrays matched by index,
 * so the empty third label pairs with PublishFragment.
 */
package com.dratelor.doushu.ui.fragment;

import com.dratelor.doushu.ui.fragment.main.MainPagerFragment;

public class TabDb {

    /**
     * 底部菜单栏文字
     */
    public static String[] getTabsTxt(){
        return new String[]{"首页","发现","","消息","我的"};
    }


    /**
     * 各个tab对应的fragment
     */
    public static Class[] getFragments(){
        return new Class[]{MainPagerFragment.class, MainLiveFragment.class,PublishFragment.class, NewMessageFragment.class, MainMineFragment.class};
    }
}
