/*
 * Serves a list of fragments to a pager; the list is assigned to the public fragments field after
 * construction, and the pager reads its count and items from it.
 */
package cn.com.beltalor.ailearn.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager stays empty until fragments is set.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    protected CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
