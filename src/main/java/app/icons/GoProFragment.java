/*
 * Builds the upgrade promotion page. onCreateView binds its text views, applies one font asset to
 * them, and fills them with uppercased strings, one of which includes the user's total count. It
 * also wires the download button to open a generated link. updateViews does nothing, so the
 * content is set once per view creation.
 */
package app.icons;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.commonconfig.FacConfiguration;
import com.dradatro.android.pushup.lite.R;

import java.util.Locale;

public class GoProFragment extends BaseFragment {
    private TextView headlineView, title1, subtitle1, title2, subtitle2, title3, title4;
    private Button downloadButton;

    public static GoProFragment newInstance() {
        return new GoProFragment();
    }

    @Override
    public final void updateViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_go_pro, container, false);
        this.headlineView = (TextView) v.findViewById(R.id.fragment_go_pro_headline);
        this.title1 = (TextView) v.findViewById(R.id.fragment_go_pro_title_1);
        this.subtitle1 = (TextView) v.findViewById(R.id.fragment_go_pro_subtitle_1);
        this.title2 = (TextView) v.findViewById(R.id.fragment_go_pro_title_2);
        this.subtitle2 = (TextView) v.findViewById(R.id.fragment_go_pro_subtitle_2);
        this.title3 = (TextView) v.findViewById(R.id.fragment_go_pro_title_3);
        this.title4 = (TextView) v.findViewById(R.id.fragment_go_pro_title_4);
        this.downloadButton = (Button) v.findViewById(R.id.fragment_go_pro_download);

        // Loaded from assets on each onCreateView; the download button is not given this typeface.
        Typeface f = Typeface.createFromAsset(getActivity().getAssets(), "fonts/ChaletComprime-CologneEight.otf");

        headlineView.setTypeface(f);
        title1.setTypeface(f);
        subtitle1.setTypeface(f);
        title2.setTypeface(f);
        subtitle2.setTypeface(f);
        title3.setTypeface(f);
        title4.setTypeface(f);

        FacConfiguration pc = (FacConfiguration) ProjectConfiguration.getInstance();
        // The app name is uppercased with a fixed US locale, while the other texts use the
        // device's default locale.
        headlineView.setText(getString(R.string.go_pro_title, pc.getAppname(getActivity()).toUpperCase(Locale.US)));

        title1.setText(getString(R.string.go_pro_item_3).toUpperCase(Locale.getDefault()));
        subtitle1.setText(getString(R.string.go_pro_item_1_2).toUpperCase(Locale.getDefault()));
        title2.setText(getString(R.string.go_pro_item_2).toUpperCase(Locale.getDefault()));

        // The total is used twice in subtitle2: as the number inserted into the format and as the
        // quantity that selects the plural form, so a total of 1 picks the singular sport word.
        // The plural word is uppercased with the default locale, and then the whole formatted
        // string is uppercased again.
        final int totalPushUps = StatisticsProvider.getInstance(getActivity()).getTotalCount();
        int sportTypeStringId = ((FacConfiguration) ProjectConfiguration.getInstance()).getPluralsSportTypeStringId();
        subtitle2.setText(getString(R.string.go_pro_item_2_2, totalPushUps, getActivity().getResources().getQuantityString(sportTypeStringId, totalPushUps).toUpperCase()).toUpperCase(Locale.getDefault()));
        title3.setText(getString(R.string.feature_no_ads).toUpperCase(Locale.getDefault()));
        title4.setText(getString(R.string.go_pro_item_4).toUpperCase(Locale.getDefault()));

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link carries the page name, this reference id, the configured target app
                // branch and "pro"; getActivity() is read at click time, not at creation.
                String referenceId = "gopro_page";
                String url = LinkBuilder.buildLink(getActivity(), "gopro", referenceId, ProjectConfiguration.getInstance().getTargetAppBranch(), "pro");
                UrlLauncher.open(getActivity(), url, null);
            }
        });

        return v;
    }
}
