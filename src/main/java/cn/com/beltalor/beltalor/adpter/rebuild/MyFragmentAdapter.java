/*
 * Pages through a list of fragments. The page count is the list size, and each position returns
 * the fragment at that index.
 */
package cn.com.beltalor.beltalor.adpter.rebuild;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.beltalor.beltalor.base.fragment.BaseRootFragment;

import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {
    public List<BaseRootFragment> fragments;

    public MyFragmentAdapter(@NonNull FragmentManager fm, List<BaseRootFragment> mTabFragments) {
        super(fm);
        // The list is stored as given, not copied. getCount and getItem read it directly, so
        // positions must stay within its size.
        this.fragments = mTabFragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
