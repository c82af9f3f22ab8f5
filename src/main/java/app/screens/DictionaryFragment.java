package app.screens;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.AppDGController;

import com.galrilix.language.translator.free.dictionary.R;
import com.google.android.gms.ads.AdView;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.util.Args;

import helpers.DictionaryViewModel;
import ui.ResultActionListener;

/**
 * Fragment showing the dictionary search screen.
 */
public class DictionaryFragment extends BaseFragment
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int defaultCode = 0;

    public ProgressDialog progressDialog;
    public EditText searchInput;
    public ImageView searchButton,
            copyButton, shareButton;
    public TextView resultView;
    public AdView adView;
    /**
     * Its timeouts are set in onCreateView.
     */
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
    public ClipboardManager clipboardManager;

    public DictionaryFragment()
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

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dg_dictionary, container, false);

        // These are created before the listeners are attached, because ActionClickListener reads
        // clipboardManager and JsonResponseHandler hides progressDialog.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Wait...");
        // Not cancelable, so it stays up until a response handler hides it.
        progressDialog.setCancelable(false);

        searchButton = rootView.findViewById(R.id.ivSearch);
        copyButton = rootView.findViewById(R.id.ivResultCopy);
        shareButton = rootView.findViewById(R.id.ivResultShare);
        searchInput = rootView.findViewById(R.id.etSearch);
        resultView = rootView.findViewById(R.id.tvResult);
        adView = rootView.findViewById(R.id.adView);

        // Ads are requested only without the purchase. Otherwise the view is hidden and no request
        // is made.
        if (!AppDGController.inAppPurchased)
        {
            adsdk.AdRequest adRequest = new adsdk.AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
        {
            adView.setVisibility(View.GONE);
        }
        // 60000 ms is 60 s. The same value goes to the conn-manager and connection timeout keys
        // below.
        asyncHttpClient.connectTimeout = 60000;
        HttpParams httpParams = asyncHttpClient.httpClient.getParams();
        Args.notNull(httpParams, "HTTP parameters");
        httpParams.setLongParameter("http.conn-manager.timeout", asyncHttpClient.connectTimeout);
        Args.notNull(httpParams, "HTTP parameters");
        httpParams.setIntParameter("http.connection.timeout", asyncHttpClient.connectTimeout);
        // The socket timeout is also 60 s, but it is stored in its own field apart from the
        // connection value.
        asyncHttpClient.responseTimeout = 60000;
        HttpParams httpParams2 = asyncHttpClient.httpClient.getParams();
        Args.notNull(httpParams2, "HTTP parameters");
        httpParams2.setIntParameter("http.socket.timeout", asyncHttpClient.responseTimeout);
        searchButton.setOnClickListener(new DictionaryViewModel(this));
        copyButton.setOnClickListener(new ActionClickListener(this));

        shareButton.setOnClickListener(new ResultActionListener(this));
        return rootView;
    }

    @Override
    public void onResume()
    {
        mCalled = true;
        updateAdVisibility();
    }

    /**
     * Reapplies ad visibility for the current purchase state.
     */
    public void updateAdVisibility()
    {
        // adView is assigned only in onCreateView, so it is null until the layout is inflated; both
        // branches guard it.
        if (AppDGController.inAppPurchased)
        {
            if (adView != null)
            {
                adView.setVisibility(View.GONE);
            }
        } else
        {
            if (adView != null)
            {

                adView.setVisibility(View.VISIBLE);
            }
        }
    }
}
