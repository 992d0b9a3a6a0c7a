/*
 * Pages fragments that are added one by one with addTab, and builds a custom tab view for each
 * page showing that page's title.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.priraren.smartspa.R;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private Context context;

    public TabPagerAdapter(Context context, FragmentManager fm){

        super(fm);

        this.context = context;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Appends to both lists together so that one position indexes a matching fragment and title.
     */
    public void addTab(Fragment fragment, String title){

        fragments.add(fragment);
        titles.add(title);

    }

    public View createTabView(int position){

        // Inflated with no parent, so the tab view has no layout parameters until it is attached;
        // each call makes a new view.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_main, null);
        TextView txName = (TextView) view.findViewById(R.id.tabName);
        txName.setText(titles.get(position));

        return view;

    }

}
