/*
 * A ViewPager2 adapter backed by a caller-supplied list of fragment instances, which is stored by
 * reference and returned as-is by createFragment. Item ids come from each fragment's hashCode, and
 * containsItem scans the list for a matching hash. This ties ids to the instances rather than to
 * their positions when the list is changed and the adapter is notified.
 */
package cn.fenvemex.view.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 基于Fragment列表的FragmentStateAdapter
 */
public class SimpleFragmentStateAdapter<T extends Fragment> extends FragmentStateAdapter {
    protected List<T> fragments;

    public SimpleFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, List<T> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    public SimpleFragmentStateAdapter(@NonNull Fragment fragment, List<T> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public SimpleFragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<T> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public T createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Only the count tolerates a null list; with zero items the pager asks for no fragment or
        // id.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        if (fragments != null) {
            for(int i=0; i < fragments.size(); i++){
                // A linear scan, so the check costs one hashCode call per fragment in the list.
                if(fragments.get(i).hashCode() == itemId) return true;
            }
        }
        return false;
    }
}
