/*
 * Placeholder page that inflates an empty layout and has nothing to refresh, so updateViews does
 * nothing and onResume adds nothing beyond the superclass.
 */
package app.icons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.android.pushup.lite.R;

public final class EmptyFragment extends BaseFragment {

    public static EmptyFragment newInstance() {
        return new EmptyFragment();
    }

    @Override
    public final void updateViews() {

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
