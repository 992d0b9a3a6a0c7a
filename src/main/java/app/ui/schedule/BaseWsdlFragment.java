package app.ui.schedule;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the pager and tab fragments. Subclasses inflate rootView once in onCreateView and reuse
 * it when the view is created again.
 */
public abstract class BaseWsdlFragment extends Fragment {

    protected View rootView;
}
