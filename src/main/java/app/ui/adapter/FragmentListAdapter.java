package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.n;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the fragment list passed in; the list's order and size define the pages.
 */
public class FragmentListAdapter extends n {
    private List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(i_2 fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // The list is kept by reference, not copied. A null argument replaces the empty default.
        this.fragments = fragments;
    }

    @Override
    public int d() {
        return fragments.size();
    }

    @Override
    public Fragment s(int position) {
        return this.fragments.get(position);
    }
}
