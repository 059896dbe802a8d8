/*
 * Loads pickup date and time candidates for a service and prefecture, and turns them into lists
 * for a date selection view. loadPickupDates fetches candidates over the network once per
 * prefecture, stores them, then calls showTimeSlots for the first candidate day. Later calls with
 * the same prefecture reuse the stored candidates without sending a request. selectTimeSlot looks
 * up the chosen time label in those candidates and writes the matching key back onto the
 * ShukaDate. All view calls go through the nullable view field, which onDestroy clears, so late
 * responses change nothing on screen.
 */
package presenter;

import app.checkout.BaseView;
import app.checkout.DateSelectionView;
import app.checkout.PickupDateContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import app.service.PricetarbinService;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import net.dalsafen.pricetarandroid.R;
import net.dalsafen.pricetarandroid.model.data.NewErrors;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.PickupDateCandidates;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDateTimeZoneResults;
import net.dalsafen.pricetarandroid.model.realm.User;
import retrofit2.Call;

public final class PickupDatePresenter implements PickupDateContract {

    /**
     * Set to null by onDestroy; every use checks for null first.
     */
    private DateSelectionView view;
    /**
     * Creates the service through PickupDateServiceFactory on the first getService call. Kotlin
     * lazy defaults to synchronized, so concurrent first calls share one instance.
     */
    private final Lazy serviceLazy;
    /**
     * Prefecture of the last request. It is set before the request is sent and reset to null on
     * auth, failed or error responses, so the next call with that prefecture fetches again.
     */
    private String prefectureCode;
    /**
     * Last successfully loaded candidates, null until the first success. showTimeSlots and
     * selectTimeSlot read it.
     */
    private PickupDateCandidates candidates;

    public PickupDatePresenter(DateSelectionView view) {
        super();
        this.view = view;
        this.serviceLazy = LazyKt.lazy(PickupDateServiceFactory.INSTANCE);
    }

    private final PricetarbinService getService() {
        return (PricetarbinService)this.serviceLazy.getValue();
    }

    public static final PickupDateCandidates access$getCandidates$p(PickupDatePresenter $this) {
        return $this.candidates;
    }

    public static final void access$setCandidates$p(PickupDatePresenter $this, PickupDateCandidates candidates) {
        $this.candidates = candidates;
    }

    public final DateSelectionView getView() {
        return this.view;
    }

    @Override
    public void onDestroy() {
        this.view = null;
    }

    public String getApiKey() {
        return PickupDateContract.DefaultImpls.getApiKey(this);
    }

    @Override
    public void debugLog(String message) {
        PickupDateContract.DefaultImpls.debugLog(this, message);
    }

    @Override
    public User findUser() {
        return PickupDateContract.DefaultImpls.findUser(this);
    }

    @Override
    public void loadPickupDates(final int serviceId, String pickupPrefectureCode) {
        Intrinsics.checkNotNullParameter(pickupPrefectureCode, "pickupPrefectureCode");
        // Same prefecture as before: reuse the candidates already loaded
        if (Intrinsics.areEqual(this.prefectureCode, pickupPrefectureCode)) {
            // An empty candidate list yields the empty day "", which is still passed to
            // showTimeSlots. A missing candidates object or day list leaves this null, and nothing
            // is shown.
            String candidateDay = null;
            if (this.candidates != null) {
                List candidateDays = ((PickupDateCandidates)this.candidates).getCandidateDays();
                if (candidateDays != null) {
                    candidateDay = candidateDays.isEmpty() ^ true ? (String)candidateDays.get(0) : "";
                }
            }

            if (candidateDay != null) {
                this.showTimeSlots(candidateDay);
            }

        } else {
            // Stored before the response arrives. A repeated call with the same prefecture while
            // the request is pending therefore takes the reuse branch with whatever candidates are
            // already held.
            this.prefectureCode = pickupPrefectureCode;
            DateSelectionView currentView = this.view;
            if (currentView != null) {
                // The trailing 2 leaves the second argument at its default, so the null passed is
                // not used.
                BaseView.LoadingViewHelper.setLoading$default(currentView, true, null, 2, null);
            }

            PricetarbinService service = this.getService();
            Intrinsics.checkNotNullExpressionValue(service, "service");
            String apiSecret = this.getApiSecret();
            String apiKey = this.getApiKey();
            String serviceIdText = String.valueOf(serviceId);
            // The mask 48 (16 + 32) leaves the fifth and sixth query arguments at their defaults.
            // The call is asynchronous and answers through the callback below.
            Call<ShukaDateTimeZoneResults> call = PricetarbinService.DefaultImpls.getShukaDateTimeZone$default(service, apiSecret, apiKey, serviceIdText, pickupPrefectureCode, null, null, 48, null);
            final PickupDatePresenter $this = this;
            call.enqueue(new ResponseCallback<ShukaDateTimeZoneResults>() {
                @Override
                public void onStart() {
                    BaseView progressView = $this.getView();
                    if (progressView != null) {
                        progressView.showProgress();
                    }

                }

                @Override
                public void onAuthError() {
                    // Clearing the prefecture forces a new request on the next loadPickupDates
                    // call instead of reusing old candidates.
                    $this.prefectureCode = null;
                    BaseView authView = $this.getView();
                    if (authView != null) {
                        authView.showAuthError();
                    }

                }

                @Override
                public void onFailedResponse(ShukaDateTimeZoneResults response) {
                    $this.prefectureCode = null;
                    DateSelectionView errorView = $this.getView();
                    if (errorView != null) {
                        BaseView.LoadingViewHelper.showMessage$default(errorView, 2131820956, false, new RetryAction($this), 2, null);
                    }

                }

                @Override
                public void onErrors(ShukaDateTimeZoneResults response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    $this.prefectureCode = null;
                    DateSelectionView errorView = $this.getView();
                    if (errorView != null) {
                        // Only the first error's text is shown, and the attached DismissAction
                        // reloads the dates.
                        String messageText = ((NewErrors)response.getErrors().get(0)).getMessage_text();
                        BaseView.LoadingViewHelper.showMessage$default(errorView, messageText, false, new DismissAction($this), 2, null);
                    }

                }

                @Override
                public void onSuccess(ShukaDateTimeZoneResults response) {
                    String dayData;
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Candidates are replaced before the view is updated, so showTimeSlots reads
                    // the new data. As in the reuse branch, it picks the first candidate day, or
                    // "" for an empty list.
                    PickupDatePresenter.access$setCandidates$p($this, response.getData());
                    dayData = null;
                    PickupDateCandidates loadedCandidates = PickupDatePresenter.access$getCandidates$p($this);
                    if (loadedCandidates != null) {
                        List candidateDays = loadedCandidates.getCandidateDays();
                        if (candidateDays != null) {
                            dayData = candidateDays.isEmpty() ^ true ? (String)candidateDays.get(0) : "";
                        }
                    }

                    if (dayData != null) {
                       $this.showTimeSlots(dayData);
                    }

                }
            });
        }
    }

    @Override
    public void showTimeSlots(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Does nothing until candidates are loaded, or when the day has no time map.
        PickupDateCandidates currentCandidates = this.candidates;
        if (currentCandidates != null) {
            List candidateDays = currentCandidates.getCandidateDays();
            Map candidateTimesMap = currentCandidates.getCandidateTimesForDay(date);
            ArrayList timeValues = null;
            if (candidateTimesMap != null) {
                // Time keys are sorted in natural String order, so labels reach the view in key
                // order. For {"2": "PM", "1": "AM"} the list is ["AM", "PM"]; as strings, "10"
                // sorts before "9".
                Iterable timeKeys = (Iterable)CollectionsKt.sorted(candidateTimesMap.keySet());
                Collection destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(timeKeys, 10)));
                Iterator keyIterator = timeKeys.iterator();

                while(keyIterator.hasNext()) {
                    Object timeKey = keyIterator.next();
                    String timeValue = (String)candidateTimesMap.get((String)timeKey);
                    // A key mapped to null becomes an empty label, so list positions still line up
                    // with the sorted keys.
                    String label = timeValue != null ? timeValue : "";
                    destination.add(label);
                }

                timeValues = (ArrayList)destination;
            }

            if (timeValues != null) {
                DateSelectionView currentView = this.view;
                if (currentView != null) {
                    currentView.showTimeSlots(candidateDays, (List)timeValues, date);
                }
            }
        }

    }

    @Override
    public void selectTimeSlot(ShukaDate date) {
        Intrinsics.checkNotNullParameter(date, "date");
        PickupDateCandidates currentCandidates = this.candidates;
        if (currentCandidates == null) {
            return;
        }
        Map.Entry selectedEntry = null;
        try {
            // Find the time key whose label matches the selected time
            Map<String, String> candidateTimesMap = currentCandidates.getCandidateTimesForDay(date.getDay());
            if (candidateTimesMap != null) {
                Iterable entries = candidateTimesMap.entrySet();
                if (entries != null) {
                    Iterator entryIterator = entries.iterator();
                    Object element;
                    do {
                        if (!entryIterator.hasNext()) {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                        element = entryIterator.next();
                    } while (!Intrinsics.areEqual(((Map.Entry)element).getValue(), date.getTime()));
                    selectedEntry = (Map.Entry)element;
                }
            }
        } catch (NoSuchElementException e) {
        }

        // Reached when the day has no time map or no label matches. The trailing 6 (2 + 4) leaves
        // the second and third arguments at their defaults.
        if (selectedEntry == null) {
            DateSelectionView messageView = this.view;
            if (messageView != null) {
                BaseView.LoadingViewHelper.showMessage$default(messageView, R.string.errMessageSelectTimeFirst, false, null, 6, null);
            }
            return;
        }
        // Writes the key onto the caller's ShukaDate, so the object passed in is changed in place
        // before the view shows it.
        date.setTimeKey((String)selectedEntry.getKey());
        DateSelectionView currentView = this.view;
        if (currentView != null) {
            currentView.showSelectedDate(date);
        }
    }

    public String getApiSecret() {
        return PickupDateContract.DefaultImpls.getApiSecret(this);
    }
}
