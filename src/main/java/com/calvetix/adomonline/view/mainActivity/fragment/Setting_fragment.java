/*
 * Settings screen. On first creation it inflates and binds the layout, sets the toolbar title, and
 * shows an autoplay switch that is read from and written to the shared preference autoplaystatus,
 * defaulting to true. Five action rows share one onClick, which picks a navigation action by view
 * id; the privacy and terms rows open the web view screen with an address and a title. The view is
 * kept and returned on later calls, so the switch listener is attached only once.
 */
package com.calvetix.adomonline.view.mainActivity.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.utility.Application;
import com.suke.widget.SwitchButton;

public class Setting_fragment extends Fragment {

    /**
     * Kept after the first inflate so later onCreateView calls return it without binding again.
     */
    View view;
    @BindView(R.id.autoPlaySwitchButton)
    SwitchButton autoPlaySwitchButton;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public Setting_fragment() {
// Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (view != null) {
            return view;
        } else {
            view = inflater.inflate(R.layout.setting_screen, container, false);
            ButterKnife.bind(this,view);

            setUpToolBar();
            // The saved value is set before the listener is attached, so restoring it does not
            // trigger a write.
            autoPlaySwitchButton.setChecked(Application.shardPref.getBoolean("autoplaystatus",true));

            autoPlaySwitchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked)
                {
                   // Each toggle stores the new checked state; apply writes it in the background
                   // and does not wait.
                   SharedPreferences.Editor editor=Application.shardPref.edit();
                   editor.putBoolean("autoplaystatus",isChecked);
                   editor.apply();
                }
            });
            return view;
        }
    }

    private void setUpToolBar()
    {
        ImageView backPressed=toolbar.findViewById(R.id.backPressed);
        TextView titleName=toolbar.findViewById(R.id.title);
        titleName.setText("SETTINGS");
        // The back arrow is hidden, but its navigate-up listener is still set.
        backPressed.setVisibility(View.GONE);
        backPressed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                NavController controller= Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                controller.navigateUp();
            }
        });
    }

    /**
     * ButterKnife.bind attaches this method to all five ids. An id that matches no case falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.actionAlert, R.id.actionArticle, R.id.actionFeedback, R.id.actionPrivacyPolicy, R.id.actionTermsService})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionAlert:

                Navigation.findNavController(view).navigate(R.id.action_setting_fragment_to_alert_fragment);

                break;
            case R.id.actionArticle:

                Navigation.findNavController(view).navigate(R.id.action_setting_fragment_to_articleTextSizeFragment);


                break;
            case R.id.actionFeedback:
                Navigation.findNavController(view).navigate(R.id.action_setting_fragment_to_feedbackform_fragment);
                break;
            case R.id.actionPrivacyPolicy:
                // Each web entry builds a Bundle with the page address under webUrl and a title
                // taken from string resources, then navigates to the web view destination.
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("webUrl", "https://portal.example/wp-json/site/v1/toc_policy");
                privacyBundle.putString("title",getString(R.string.action_privacy));
                Navigation.findNavController(view).navigate(R.id.action_setting_fragment_to_webview_fragment, privacyBundle);
                break;
            case R.id.actionTermsService:
                Bundle termsBundle = new Bundle();
                termsBundle.putString("webUrl", "https://portal.example/wp-json/site/v1/toc_policy");
                termsBundle.putString("title",getString(R.string.action_termsservice));
                Navigation.findNavController(view).navigate(R.id.action_setting_fragment_to_webview_fragment, termsBundle);
                break;

        }
    }
}
