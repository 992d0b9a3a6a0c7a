/*
 * Builds tutorial pages from parallel lists of image, title and description resource ids; the page
 * count follows the images list. Every page except the fifth shows a title, a description and a
 * next arrow that calls onPrimaryAction, and its title goes to the activity's trackSelectContent
 * when the page is built. The fifth page flips to a confirm view whose button calls
 * onSecondaryAction. Pages are managed by hand: instantiateItem adds the view to the pager and
 * returns it as the key, isViewFromObject matches by identity, and destroyItem removes it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.wallet.callback.PrimaryActionListener;

import com.priraren.smartspa.R;
import com.priraren.smartspa.activity.TutorialActivity;

import java.util.List;

public class TutorialPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;

    private List<Integer> images;
    private List<Integer> descriptions;
    private List<Integer> titles;

    private PrimaryActionListener listener;
    private TutorialActivity activity;

    public TutorialPagerAdapter(TutorialActivity activity, PrimaryActionListener listener, List<Integer> images, List<Integer> titles, List<Integer> descriptions){

        this.activity = activity;
        this.images = images;
        this.titles = titles;
        this.descriptions = descriptions;
        this.listener = listener;

    }

    /**
     * The page object is cast to RelativeLayout, so the root of page_tutorial must be one or
     * removal throws ClassCastException.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((RelativeLayout) object);

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        final Integer image = images.get(position);

        // The inflater is fetched from the activity on every call, and the page is inflated
        // without attaching so it can be added to the pager at the end.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.page_tutorial, container, false);
        ViewFlipper viewFlipper = (ViewFlipper) view.findViewById(R.id.viewFlipper);

        ImageView imageView = (ImageView) view.findViewById(R.id.imgTutorial);
        imageView.setImageResource(image);

        // The fifth page shows the confirm button instead of title, description and next arrow
        if (position == 4) {

            viewFlipper.setDisplayedChild(1);

            TextView txConfirm = (TextView) view.findViewById(R.id.txConfirm);
            txConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onSecondaryAction();
                }
            });


        } else {

            // Every non-confirm position needs entries in titles and descriptions; lists shorter
            // than images throw here.
            final String desc = activity.getString(descriptions.get(position));
            final String title = activity.getString(titles.get(position));

            // Tracking runs when the pager builds the page, which can happen before the user
            // reaches it.
            activity.trackSelectContent("Click", title);

            viewFlipper.setDisplayedChild(0);

            TextView txTitle = (TextView) view.findViewById(R.id.txTitle);
            TextView txDescription = (TextView) view.findViewById(R.id.txDescription);

            txTitle.setText(title);
            txDescription.setText(desc);

            ImageView imgNext = (ImageView) view.findViewById(R.id.imgNext);
            imgNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPrimaryAction();
                }
            });

        }

        ((ViewPager) container).addView(view);

        return view;

    }

}
