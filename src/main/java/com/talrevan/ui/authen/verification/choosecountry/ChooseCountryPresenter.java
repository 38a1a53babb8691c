/*
 * Builds the country list for the choose-country view and stores the user's pick.
 * retrieveAvailableCountries turns the platform's ISO codes into region-only locales that have a
 * flag, sorts them with the saved region first and passes them to the view. saveSelectedCountry
 * writes the region code that this sort and the view read.
 */
package com.talrevan.ui.authen.verification.choosecountry;

import android.content.Context;

import com.talrevan.datamanagers.AuthenticationManager;
import com.talrevan.keakrcomponents.tools.CountryUtils;
import com.talrevan.toolbox.logging.TalrevanLog;
import com.talrevan.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ChooseCountryPresenter extends BasePresenter<ChooseCountryMvpView> {
    private Context mContext;
    private AuthenticationManager mAuthenticationManager;

    @Inject
    ChooseCountryPresenter(Context context, AuthenticationManager authenticationManager) {
        mContext = context;
        mAuthenticationManager = authenticationManager;
    }

    /**
     * Get all country code for locale that the platform support
     */
    void retrieveAvailableCountries() {
        // There is no subscribeOn, so the chain runs on the calling thread; observeOn below only
        // moves delivery of the result to the main thread.
        Single.just(Locale.getISOCountries())
                .flatMapObservable(Observable::fromArray)
                .filter(countryAbbreviation -> CountryUtils.checkCountryFlagExist(mContext, countryAbbreviation))
                .map(countryAbbreviation -> new Locale("", countryAbbreviation))
                .toList()
                .map(listLocales -> {
                    // The list emitted by toList is copied into a new ArrayList, and only that
                    // copy is sorted.
                    List<Locale> locales = new ArrayList<>(listLocales.size());
                    locales.addAll(listLocales);
                    // Saved region first, then by NFD-normalized display name
                    Collections.sort(locales, (a, b) -> {
                        // The saved code is read on each comparison. Example: with FR saved,
                        // France compares smaller than every other locale and lands first; ISO
                        // codes are distinct, so at most one locale matches.
                        String savedRegionCode = mAuthenticationManager.getSavedRegionCode();
                        if (a.getCountry().equals(savedRegionCode)){
                            return -1;
                        }
                        else if (b.getCountry().equals(savedRegionCode)){
                            return 1;
                        }
                        // NFD splits accented letters into a base letter plus a combining mark
                        // before the code-unit compare. For example, Åland becomes A followed by
                        // U+030A, so it sorts among the A names instead of after Z.
                        return Normalizer.normalize(a.getDisplayCountry(), Normalizer.Form.NFD)
                        .compareTo(Normalizer.normalize(b.getDisplayCountry(), Normalizer.Form.NFD));

                    });
                    return locales;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countries -> {
                    // The view may have detached while the list was built, in which case the
                    // result is dropped; errors go to TalrevanLog.addLog.
                    if (isViewAttached()) {
                        getMvpView().displayCountries(countries, mAuthenticationManager.getSavedRegionCode());
                    }
                }, TalrevanLog::addLog);
    }

    /**
     * Save the given country code
     *
     * @param countrySelected selected country
     */
    void saveSelectedCountry(Locale countrySelected) {
        // Only the region code is stored, e.g. FR, which the next retrieveAvailableCountries call
        // puts first.
        mAuthenticationManager.setSavedRegionCode(countrySelected.getCountry());
    }
}
