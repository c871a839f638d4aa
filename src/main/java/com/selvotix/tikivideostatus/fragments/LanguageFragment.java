/*
 * Shows four language tiles with image and banner ads; each tap opens TikiCategory_Status for the
 * category id paired with that tile. onCreateView fills the ads, builds parallel name and id
 * lists, and registers this fragment as the click listener of all four tiles. onClick matches the
 * tapped view's id to a tile and sets the "catname" extra to that id, with "is_lang" as "no". It
 * then starts the activity directly or hands the intent to
 * SplashLaunchActivity.showInterstitialAd, depending on the shared open counter.
 */
package com.selvotix.tikivideostatus.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.selvotix.tikivideostatus.R;
import com.selvotix.tikivideostatus.SplashLaunchActivity;
import com.selvotix.tikivideostatus.TikiActivities.TikiCategory_Status;
import com.selvotix.tikivideostatus.TikiActivities.TikiMainActivity_Status;

import java.util.Arrays;
import java.util.List;

public class LanguageFragment extends Fragment implements View.OnClickListener {

    /**
     * Display names in tile order; index i here pairs with index i of categoryIds.
     */
    List<String> languageNames;
    List<String> categoryIds;
    LinearLayout hindiLayout;
    LinearLayout englishLayout;
    LinearLayout punjabiLayout;
    LinearLayout gujaratiLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_language, container, false);

        // For Ads....

        ImageView iCenter = (ImageView) rootView.findViewById(R.id.ad0);

        SplashLaunchActivity.loadAdImage(getActivity(), iCenter);

        RelativeLayout btm = (RelativeLayout) rootView.findViewById(R.id.btm10);
        RelativeLayout ads = (RelativeLayout) rootView.findViewById(R.id.ads2);
        ImageView bannerAdRight = (ImageView) rootView.findViewById(R.id.bannerads);

        SplashLaunchActivity.showBannerAd(getActivity(), btm, ads, bannerAdRight);


        languageNames = Arrays.asList("Hindi", "English", "Punjabi", "Gujarati");
        // Ids by tile are Hindi "1", English "4", Punjabi "2" and Gujarati "6". They do not follow
        // tile order, so adding or moving a tile means keeping both lists aligned by index.
        categoryIds = Arrays.asList("1", "4", "2", "6");

        hindiLayout = (LinearLayout) rootView.findViewById(R.id.ll_hindi);
        englishLayout = (LinearLayout) rootView.findViewById(R.id.ll_eng);
        punjabiLayout = (LinearLayout) rootView.findViewById(R.id.ll_pan);
        gujaratiLayout = (LinearLayout) rootView.findViewById(R.id.ll_guj);

        // All four tiles share this listener, so onClick has to tell them apart by view id.
        hindiLayout.setOnClickListener(this);
        englishLayout.setOnClickListener(this);
        punjabiLayout.setOnClickListener(this);
        gujaratiLayout.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {

        // Each branch repeats the same steps with its own categoryIds index, 0 to 3 in the order
        // Hindi, English, Punjabi, Gujarati. A view with any other id does nothing.
        if (view.getId() == R.id.ll_hindi) {
            Intent intent = new Intent(getActivity(), TikiCategory_Status.class);
            // The extra named catname carries the category id, "1" for Hindi.
            intent.putExtra("catname", categoryIds.get(0));
            intent.putExtra("is_lang", "no");

            // Interstitial cadence is shared with PlayClickListener2. The ad shows when the shared
            // counter is a multiple of adInterval, and the counter rises in both branches. With
            // adInterval 4, one open in four shows an ad.
            if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {

                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                // The intent is handed to showInterstitialAd here and is not started by this
                // fragment.
                SplashLaunchActivity.showInterstitialAd(getActivity(), intent);
            }
            else {
                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                startActivity(intent);
            }
        }

        else if (view.getId() == R.id.ll_eng) {
            Intent intent = new Intent(getActivity(), TikiCategory_Status.class);
            // Index 1, so the English tile opens category "4".
            intent.putExtra("catname", categoryIds.get(1));
            intent.putExtra("is_lang", "no");

            if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {

                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                SplashLaunchActivity.showInterstitialAd(getActivity(), intent);
            }
            else {
                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                startActivity(intent);
            }
        }


        else if (view.getId() == R.id.ll_pan) {
            Intent intent = new Intent(getActivity(), TikiCategory_Status.class);
            // Index 2, so the Punjabi tile opens category "2".
            intent.putExtra("catname", categoryIds.get(2));
            intent.putExtra("is_lang", "no");

            if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {

                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                SplashLaunchActivity.showInterstitialAd(getActivity(), intent);
            }
            else {
                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                startActivity(intent);
            }
        }



        else if (view.getId() == R.id.ll_guj) {
            Intent intent = new Intent(getActivity(), TikiCategory_Status.class);
            // Index 3, so the Gujarati tile opens category "6".
            intent.putExtra("catname", categoryIds.get(3));
            intent.putExtra("is_lang", "no");

            if (TikiMainActivity_Status.openCount % TikiMainActivity_Status.adInterval == 0) {

                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                SplashLaunchActivity.showInterstitialAd(getActivity(), intent);
            }
            else {
                TikiMainActivity_Status.openCount = TikiMainActivity_Status.openCount+1;
                startActivity(intent);
            }
        }
    }

    /**
     * Adds nothing to the base behaviour; all setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
