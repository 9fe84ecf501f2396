package app.icons;

import android.app.Fragment;
import android.view.View;

/**
 * A screen of MainActivity. updateViews refreshes what it shows.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void updateViews();

    @Override
    public void onResume() {
        super.onResume();
        updateViews();
    }

    protected void addBanner(View view, String adId) {
        AdBannerFactory.create(view, getActivity(), adId);
    }
}
