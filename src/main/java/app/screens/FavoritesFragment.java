package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppDGController;

import com.galrilix.language.translator.free.dictionary.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import helpers.FavoritesAdapter;
import models.FavoriteModel;
import storage.FavoritesStore;

/**
 * Fragment listing the saved favorite translations.
 */
public class FavoritesFragment extends BaseFragment
{
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public FavoritesAdapter adapter;

    public FavoritesStore favoritesStore;
    public RecyclerView favoritesList;
    public TextView emptyView;
    public ArrayList<FavoriteModel> favorites = new ArrayList<>();
    public AdView adView;

    public FavoritesFragment()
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dg_favorites, container, false);
        favoritesList = rootView.findViewById(R.id.rvFavorites);
        favoritesStore = new FavoritesStore(context);
        // This key must match the one TranslateClickListener writes when a favorite is added.
        favorites = favoritesStore.getList("favoriteModelArrayList", FavoriteModel.class);

        emptyView = rootView.findViewById(R.id.tvNotFound);

        favoritesList.setLayoutManager(new LinearLayoutManager(LinearLayout.VERTICAL, false));
        // The adapter gets the same list instance that the emptiness check below reads, together
        // with the store and the empty view.
        adapter = new FavoritesAdapter(context,favorites,favoritesStore,emptyView);
        favoritesList.setAdapter(adapter);


        // The empty view is only ever made visible here, never hidden, so it appears only if the
        // list was empty at load time.
        if (favorites.isEmpty())
        {
            emptyView.setVisibility(View.VISIBLE);
        }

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
        return rootView;
    }

    @Override
    public void onResume()
    {
        mCalled = true;
        updateAdVisibility();
    }

    public void updateAdVisibility()
    {
        // adView stays null until H inflates the layout, so both branches check it.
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
