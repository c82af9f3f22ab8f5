package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.AppDGController;

import com.galrilix.language.translator.free.dictionary.R;
import com.google.android.gms.ads.AdView;

import helpers.DictionaryViewModel;
import ui.RateAppListener;
import ui.ResultActionListener;
import ui.ShareAppListener;
import ui.StoreLinkListener;

/**
 * Fragment showing the settings screen with rate, share, policy and upgrade entries.
 */
public class SettingsFragment extends BaseFragment
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    public static final int defaultCode = 0;
    public ConstraintLayout rateLayout;
    public ConstraintLayout shareLayout;
    public ConstraintLayout moreLayout;
    public ConstraintLayout policyLayout;
    public ConstraintLayout upgradeLayout;
    public AdView adView;
    public ImageView altimeterLogo;
    public ImageView locationLogo;
    public ImageView gpsLogo;
    public TextView titleView;

    public SettingsFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (mArguments != null)
        {
            String mParam1 = mArguments.getString(ARG_PARAM1);
            String mParam2 = mArguments.getString(ARG_PARAM2);
        }
    }

    /**
     * Wires each settings entry to its listener, then shows or hides the ad and the promoted-app
     * views according to purchase state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dg_settings, container, false);

        rateLayout = rootView.findViewById(R.id.clRate);
        shareLayout = rootView.findViewById(R.id.clShare);
        moreLayout = rootView.findViewById(R.id.clMore);
        policyLayout = rootView.findViewById(R.id.clPolicy);
        upgradeLayout = rootView.findViewById(R.id.clUpgrade);
        titleView = rootView.findViewById(R.id.textView4);
        altimeterLogo = rootView.findViewById(R.id.ivLogoAltimeter);
        locationLogo = rootView.findViewById(R.id.ivLogoLocationCamera);
        gpsLogo = rootView.findViewById(R.id.ivLogoGPSCoordinates);

        rateLayout.setOnClickListener(new RateAppListener(this));
        shareLayout.setOnClickListener(new ShareAppListener(this));
        moreLayout.setOnClickListener(new StoreLinkListener(this));
        upgradeLayout.setOnClickListener(new DictionaryViewModel(this));
        // Built with a SettingsFragment, the listener takes kind 1 and opens the policy page.
        policyLayout.setOnClickListener(new ActionClickListener(this));
        altimeterLogo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Try the market link first. If starting it throws, fall back to the web store
                // page below.
                try
                {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.altimeter")));
                }
                catch (Exception e)
                {
                    String link = "https://play.google.com/store/apps/details?id=com.example.altimeter&hl=en";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    // Start the web fallback only when some activity resolves it; otherwise tell
                    // the user.
                    if (intent.resolveActivity(context.getPackageManager()) != null)
                    {
                        startActivity(intent);

                    } else
                    {
                        // This uses a plain Toast rather than showToast, so an earlier toast is
                        // not cancelled first.
                        Toast.makeText(context, "No app found to open play store", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        locationLogo.setOnClickListener(new ResultActionListener(this));
        // Same market-then-web fallback as the altimeter logo, for a different package id.
        gpsLogo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.photostamp")));
                }
                catch (Exception e)
                {
                    String link = "https://play.google.com/store/apps/details?id=com.example.photostamp&hl=en";
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
                    if (intent.resolveActivity(context.getPackageManager()) != null)
                    {
                        startActivity(intent);

                    } else
                    {
                        Toast.makeText(context, "No app found to open play store", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

        adView = rootView.findViewById(R.id.adView);

        // Ads are requested only without the purchase.
        if (!AppDGController.inAppPurchased)
        {
            adsdk.AdRequest adRequest = new adsdk.AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
        {
            // Purchasers also lose the promoted-app logos and their title. updateVisibility must
            // hide and show this same set of views.
            adView.setVisibility(View.GONE);
            altimeterLogo.setVisibility(View.GONE);
            locationLogo.setVisibility(View.GONE);
            gpsLogo.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume()
    {
        mCalled = true;
        updateVisibility();
    }
    /**
     * Reapplies the purchase-dependent visibility chosen in onCreateView. Keep its view list
     * identical to the one in onCreateView.
     */
    public void updateVisibility()
    {
        if (AppDGController.inAppPurchased)
        {
            // adView stays null until H has inflated the layout.
            if (adView != null)
            {

                adView.setVisibility(View.GONE);
            }
            altimeterLogo.setVisibility(View.GONE);
            locationLogo.setVisibility(View.GONE);
            gpsLogo.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        }
        else
        {
            if (adView != null)
            {

                adView.setVisibility(View.VISIBLE);
            }
            altimeterLogo.setVisibility(View.VISIBLE);
            locationLogo.setVisibility(View.VISIBLE);
            gpsLogo.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
    }
}
