/*
 * Runs a four-page wizard that edits one shipment. A ViewPager2 shows a summary, an address form,
 * a ShukaDateFragment and a confirmation page, and a StateProgressBar mirrors the current page.
 * onCreate reads the shipment as JSON from the launching intent and builds each page by position.
 * onAttachFragment hands every CoordinatedFragment one shared coordinator and files it in the
 * fragments array under that same position. Pages report their data to the coordinator, which
 * stores it, moves the pager forward and notifies the next page. Next submits the current page,
 * Back steps one page back, and the Companion packs or unpacks the chosen date and time in a
 * result intent.
 */
package net.dalsafen.pricetarandroid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.barcodescan.AddressFormFragment;
import app.barcodescan.CoordinatedFragment;
import app.barcodescan.ShipmentConfirmFragment;
import app.barcodescan.ShipmentSummaryFragment;
import app.barcodescan.ShukaDateFragment;
import app.resources2.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.kofigyan.stateprogressbar.StateProgressBar;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.Shipment;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.FbaCenterAddress;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.ShukaDate;
import net.dalsafen.pricetarandroid.model.data.pricetarbin.UserAddress;

import extensions.ProgressBarUtilsKt;

import ui.PageSettleListener;

public final class PricetarbinEditActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Parsed from the intent in onCreate. It stays null when the extra is missing, but the
     * activity then finishes at once. Until it is set, getShipmentId and createFragment throw.
     */
    private Shipment shipment;
    public Map<Integer, View> _$_findViewCache;
    /**
     * One coordinator is shared by all four pages. Its fields hold the data collected so far, so
     * every page reads the same origin, destination, date and step index.
     */
    private CoordinatedFragment.Coordinator stepListener;
    /**
     * Attached pages indexed by pager position: 0 summary, 1 address form, 2 ShukaDate, 3 confirm.
     * A slot stays null until onAttachFragment sees that fragment class, so every reader here
     * null-checks or asserts first.
     */
    private CoordinatedFragment[] fragments;

    /**
     * Static bridge that lets the anonymous coordinator, adapter and page listener read this
     * private array; the two bridges below do the same for shipment and applyStep.
     */
    public static final CoordinatedFragment[] access$getFragments$p(PricetarbinEditActivity $this) {
        return $this.fragments;
    }

    public static final Shipment access$getShipment$p(PricetarbinEditActivity $this) {
        return $this.shipment;
    }

    public static final void access$navigateToStep(PricetarbinEditActivity $this, int stepIndex) {
        $this.applyStep(stepIndex);
    }

    public PricetarbinEditActivity() {
        super();
        this._$_findViewCache = (Map)(new LinkedHashMap());
        this.fragments = new CoordinatedFragment[4];
        this.stepListener = new CoordinatedFragment.Coordinator() {
            private UserAddress originAddress;
            private FbaCenterAddress destinationAddress;
            private ShukaDate shukaDate;
            private int stepIndex;

            // Body of the task that showError posts. It moves the bar and pager to the page that
            // the error reason's getStep names.
            private final void showError$lambda$0(PricetarbinEditActivity this$0, CoordinatedFragment.Companion.ErrorReason incomplete) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(incomplete, "$incomplete");
                PricetarbinEditActivity.access$navigateToStep(this$0, incomplete.getStep());
            }

            @Override
            public UserAddress getOriginAddress() {
                return this.originAddress;
            }

            @Override
            public FbaCenterAddress getDestinationAddress() {
                return this.destinationAddress;
            }

            @Override
            public int getStepIndex() {
                return this.stepIndex;
            }

            @Override
            public ShukaDate getShukaDate() {
                return this.shukaDate;
            }

            // Keeps the origin and destination from the address page. It then advances to page 2
            // only while the bar is still before it, so re-submitting from a later page does not
            // pull the user back. Finally it calls onCoordinatorSet on page 2's fragment, if that
            // fragment has attached.
            @Override
            public void setAddresses(UserAddress addressOrigination, FbaCenterAddress addressDestination) {
                Intrinsics.checkNotNullParameter(addressOrigination, "addressOrigination");
                Intrinsics.checkNotNullParameter(addressDestination, "addressDestination");
                this.originAddress = addressOrigination;
                this.destinationAddress = addressDestination;
                var progressTab = (StateProgressBar)PricetarbinEditActivity.this.findViewCached(ResourceIds.progressTab);
                Intrinsics.checkNotNullExpressionValue(progressTab, "progressTab");
                // The bar state is used as a zero-based page index. Example: on page 1 the state
                // is 1, which is below 2, so the pager moves to page 2; on page 3 the state is not
                // below 2 and nothing moves.
                if (ProgressBarUtilsKt.getCurrentState(progressTab) < 2) {
                    PricetarbinEditActivity.access$navigateToStep(PricetarbinEditActivity.this, 2);
                }

                var next = PricetarbinEditActivity.access$getFragments$p(PricetarbinEditActivity.this)[2];
                if (next != null) {
                    next.onCoordinatorSet();
                }

            }

            // Same pattern one page further: it keeps the date, advances to page 3 only from an
            // earlier page, and notifies fragments[3] if present.
            @Override
            public void setShukaDate(ShukaDate shukaDate) {
                Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
                this.shukaDate = shukaDate;
                var progressTab = (StateProgressBar)PricetarbinEditActivity.this.findViewCached(ResourceIds.progressTab);
                Intrinsics.checkNotNullExpressionValue(progressTab, "progressTab");
                if (ProgressBarUtilsKt.getCurrentState(progressTab) < 3) {
                    PricetarbinEditActivity.access$navigateToStep(PricetarbinEditActivity.this, 3);
                }

                var next = PricetarbinEditActivity.access$getFragments$p(PricetarbinEditActivity.this)[3];
                if (next != null) {
                    next.onCoordinatorSet();
                }

            }

            // Same pattern for page 0: it records the value, advances to page 1 only while the bar
            // is at 0, and notifies fragments[1] if present.
            @Override
            public void setStepIndex(int stepIndex) {
                this.stepIndex = stepIndex;
                var progressTab = (StateProgressBar)PricetarbinEditActivity.this.findViewCached(ResourceIds.progressTab);
                Intrinsics.checkNotNullExpressionValue(progressTab, "progressTab");
                if (ProgressBarUtilsKt.getCurrentState(progressTab) < 1) {
                    PricetarbinEditActivity.access$navigateToStep(PricetarbinEditActivity.this, 1);
                }

                var next = PricetarbinEditActivity.access$getFragments$p(PricetarbinEditActivity.this)[1];
                if (next != null) {
                    next.onCoordinatorSet();
                }

            }

            // Finds the key for the origin address's prefecture by its position in the prefecture list.
            @Override
            public String getPrefectureKey() {
                // With no origin address there is nothing to match, and the method returns null.
                var address1 = this.originAddress;
                if (address1 != null) {
                    String[] res = PricetarbinEditActivity.this.getResources().getStringArray(2130903042);
                    Intrinsics.checkNotNullExpressionValue(res, "resources.getStringArray(R.array.prefectures)");
                    var arr = PricetarbinEditActivity.this.getResources().getStringArray(2130903041);
                    Intrinsics.checkNotNullExpressionValue(arr, "resources.getStringArray(R.array.prefecture_keys)");
                    // i walks the array and index is incremented in step with it, so both always
                    // hold the same position.
                    var i = 0;
                    var index = 0;
                    var size = res.length;

                    int index_in_list;
                    // The loop has no break, so if a name occurs twice the later position wins; -1
                    // means no match. Example: if address1 equals the third entry of res,
                    // index_in_list ends at 2 and the result is arr[2].
                    for(index_in_list = -1; i < size; ++i) {
                        var prefecture = res[i];
                        if (Intrinsics.areEqual(prefecture, address1.getAddress1())) {
                            index_in_list = index;
                        }

                        ++index;
                    }

                    // The two arrays are read as parallel lists. A match at position n returns
                    // arr[n], so arr needs at least as many entries as res.
                    if (index_in_list >= 0) {
                        return arr[index_in_list];
                    }
                }

                return null;
            }

            @Override
            public String getShipmentId() {
                // Throws when onCreate has not stored a shipment.
                var shipment = PricetarbinEditActivity.access$getShipment$p(PricetarbinEditActivity.this);
                if (shipment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("shipment");
                }
                return shipment.getId();
            }

            // For InsufficientPrivilege the activity sets result 0 and finishes. In either case a
            // jump to the reason's step is then posted to the main looper, so it runs after the
            // current call returns rather than inside the reporting fragment's call.
            @Override
            public void showError(CoordinatedFragment.Companion.ErrorReason incomplete) {
                Intrinsics.checkNotNullParameter(incomplete, "incomplete");
                if (incomplete == CoordinatedFragment.ErrorListener.ErrorReason.InsufficientPrivilege) {
                    PricetarbinEditActivity.this.setResult(0);
                    PricetarbinEditActivity.this.finish();
                }

                var handler = new Handler(Looper.getMainLooper());
                var activity = PricetarbinEditActivity.this;
                handler.post(() -> showError$lambda$0(activity, incomplete));
            }
        };
    }

    /**
     * Next button: submits the form of the page the bar currently shows. checkNotNull throws if
     * that page's fragment has not attached yet.
     */
    private static final void onCreate$lambda$4(PricetarbinEditActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        var fragments = this$0.fragments;
        var progressTab = (StateProgressBar)this$0.findViewCached(ResourceIds.progressTab);
        Intrinsics.checkNotNullExpressionValue(progressTab, "progressTab");
        var current = fragments[ProgressBarUtilsKt.getCurrentState(progressTab)];
        Intrinsics.checkNotNull(current);
        current.submitForm();
    }

    /**
     * Back button: does nothing on page 0; otherwise it shows the previous page, for example page
     * 3 goes to page 2.
     */
    private static final void onCreate$lambda$5(PricetarbinEditActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        var progressTabId = ResourceIds.progressTab;
        var progressTab = (StateProgressBar)this$0.findViewCached(progressTabId);
        Intrinsics.checkNotNullExpressionValue(progressTab, "progressTab");
        if (ProgressBarUtilsKt.getCurrentState(progressTab) <= 0) {
            return;
        }
        var progressTabAgain = (StateProgressBar)this$0.findViewCached(progressTabId);
        Intrinsics.checkNotNullExpressionValue(progressTabAgain, "progressTab");
        this$0.applyStep(ProgressBarUtilsKt.getCurrentState(progressTabAgain) - 1);
    }

    /**
     * Returns the view for id and caches only non-null results, so an id that is missing from the
     * layout is looked up again on every call.
     */
    @Override
    public View findViewCached(int id) {
        Map cache = this._$_findViewCache;
        var view = (View)cache.get(id);
        if (view == null) {
            var v = this.findViewById(id);
            view = v;
            if (v != null) {
                cache.put(id, view);
            }
        }

        return view;
    }

    /**
     * Sets the bar and the pager together. The pager change fires onPageSelected, which calls back
     * here with the same index, so either entry point leaves both widgets on the same page.
     */
    private final void applyStep(int stepIndex) {
        ((StateProgressBar)this.findViewCached(ResourceIds.progressTab)).setCurrentStateNumber(this.toProgressState(stepIndex));
        ((ViewPager2)this.findViewCached(ResourceIds.viewPager)).setCurrentItem(stepIndex);
    }

    /**
     * Every CoordinatedFragment gets the shared coordinator. The four known classes are also
     * stored under the position that createFragment gives them. This runs on each attach, so a
     * fragment that attaches again overwrites its class's slot.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (fragment instanceof CoordinatedFragment) {
            ((CoordinatedFragment)fragment).setCoordinator(this.stepListener);
            // Matching uses the exact class, so a subclass of one of these fragments gets the
            // coordinator but no slot.
            var c = fragment.getClass();
            if (Intrinsics.areEqual(c, ShipmentSummaryFragment.class)) {
                this.fragments[0] = (CoordinatedFragment)fragment;
            } else if (Intrinsics.areEqual(c, AddressFormFragment.class)) {
                this.fragments[1] = (CoordinatedFragment)fragment;
            } else if (Intrinsics.areEqual(c, ShukaDateFragment.class)) {
                this.fragments[2] = (CoordinatedFragment)fragment;
            } else if (Intrinsics.areEqual(c, ShipmentConfirmFragment.class)) {
                this.fragments[3] = (CoordinatedFragment)fragment;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558444);
        // Without the shipment JSON there is nothing to edit, so the activity closes before any
        // view or adapter is set up.
        var json = this.getIntent().getStringExtra("IntentExtraKeyShipmentListDetail");
        if (json == null) {
            this.finish();
            return;
        }

        // This must run before the adapter is attached, because createFragment reads shipment for
        // pages 0 and 1.
        this.shipment = new Gson().fromJson(json, Shipment.class);
        ((ViewPager2)this.findViewCached(ResourceIds.viewPager)).setAdapter(new FragmentStateAdapter(this) {
            @Override
            public CoordinatedFragment createFragment(int position) {
                Shipment shipment = null;
                CoordinatedFragment fragment;
                // Positions 0 and 1 receive the shipment in their constructors. Position 2 builds
                // a ShukaDateFragment, and any other position builds the confirm page.
                if (position != 0) {
                    if (position != 1) {
                        fragment = position != 2 ? new ShipmentConfirmFragment() : new ShukaDateFragment();
                    } else {
                        var current = PricetarbinEditActivity.access$getShipment$p(PricetarbinEditActivity.this);
                        if (current == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shipment");
                        } else {
                            shipment = current;
                        }
                        fragment = new AddressFormFragment(shipment);
                    }
                } else {
                    var current = PricetarbinEditActivity.access$getShipment$p(PricetarbinEditActivity.this);
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("shipment");
                    } else {
                        shipment = current;
                    }
                    fragment = new ShipmentSummaryFragment(shipment);
                }
                return fragment;
            }

            // Must match the four slots in fragments and the four bar descriptions.
            @Override
            public int getItemCount() {
                return 4;
            }
        });

        // Bar labels in page order, one per state, read from the bar's own resources.
        String[] descriptions = new String[4];
        var progressTab = (StateProgressBar)this.findViewCached(ResourceIds.progressTab);
        descriptions[0] = progressTab.getResources().getString(2131821073);
        descriptions[1] = progressTab.getResources().getString(2131821071);
        descriptions[2] = progressTab.getResources().getString(2131821074);
        descriptions[3] = progressTab.getResources().getString(2131821072);
        progressTab.setStateDescriptionData(descriptions);

        // Main-thread handler that onPageSkipped uses to retry a page change later.
        var handler = new Handler(Looper.getMainLooper());
        ((ViewPager2)this.findViewCached(ResourceIds.viewPager)).registerOnPageChangeCallback(new PageSettleListener() {
            private final void onPageSkipped$lambda$0(PricetarbinEditActivity this$0, int position) {
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((ViewPager2)this$0.findViewCached(ResourceIds.viewPager)).setCurrentItem(position);
            }

            // Hides Back on the first page; INVISIBLE keeps its space in the layout. Next gets a
            // different label on the last page (position 3). The bar is then synced through
            // navigateToStep.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ((Button)PricetarbinEditActivity.this.findViewCached(ResourceIds.backButton)).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                TextView nextButton = (Button)PricetarbinEditActivity.this.findViewCached(ResourceIds.nextButton);
                CharSequence label;
                if (position == 3) {
                    label = PricetarbinEditActivity.this.getString(2131821102);
                } else {
                    label = PricetarbinEditActivity.this.getString(2131821008);
                }

                nextButton.setText(label);
                PricetarbinEditActivity.access$navigateToStep(PricetarbinEditActivity.this, position);
            }

            // If the fragment for this position has attached, its form is submitted. If not,
            // setting the pager to that position is posted to the main looper and tried again once
            // queued work has run.
            @Override
            public void onPageSkipped(int position) {
                var fragment = PricetarbinEditActivity.access$getFragments$p(PricetarbinEditActivity.this)[position];
                var activity = PricetarbinEditActivity.this;
                if (fragment != null) {
                    fragment.submitForm();
                } else {
                    handler.post(() -> onPageSkipped$lambda$0(activity, position));
                }
            }
        });

        // Both button handlers capture the activity; their logic is in the two static lambda
        // methods above.
        var activity = this;
        ((Button)this.findViewCached(ResourceIds.nextButton)).setOnClickListener(view -> onCreate$lambda$4(activity, view));
        ((Button)this.findViewCached(ResourceIds.backButton)).setOnClickListener(view -> onCreate$lambda$5(activity, view));
    }

    // Maps a zero-based page index to the progress bar's state number.
    private final StateProgressBar.StateNumber toProgressState(int stepIndex) {
        // Any index other than 1 to 4, including 0 and negatives, falls through to ONE. Example:
        // applyStep(3) sets the bar to FOUR.
        if (stepIndex != 1) {
            if (stepIndex != 2) {
                if (stepIndex != 3) {
                    if (stepIndex != 4) {
                        return StateProgressBar.StateNumber.ONE;
                    }

                    return StateProgressBar.StateNumber.FIVE;
                }

                return StateProgressBar.StateNumber.FOUR;
            }

            return StateProgressBar.StateNumber.THREE;
        } else {
            return StateProgressBar.StateNumber.TWO;
        }
    }

    /** Reads the date and time an edit returned (see Companion.parseResultIntent). */
    public static Companion.ShukaDateSelection parseShukaResult(Intent intent) {
        return Companion.parseResultIntent(intent);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Puts the day under shuka_date and the time under shuka_time; parseResultIntent reads the
         * same two keys.
         */
        public final Intent createResultIntent(ShukaDate shukaDate) {
            Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
            var intent = new Intent();
            intent.putExtra("shuka_date", shukaDate.getDay());
            intent.putExtra("shuka_time", shukaDate.getTime());
            return intent;
        }

        /** Same as createResultIntent, under the name the confirm step uses. */
        public final Intent newResultIntent(ShukaDate shukaDate) {
            return createResultIntent(shukaDate);
        }

        /**
         * Throws NullPointerException if either extra is absent, so it only suits intents that
         * carry both keys, as createResultIntent builds them.
         */
        public final ShukaDateSelection parseResultIntent(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            var shukaDate = intent.getStringExtra("shuka_date");
            Intrinsics.checkNotNull(shukaDate);
            var shukaTime = intent.getStringExtra("shuka_time");
            Intrinsics.checkNotNull(shukaTime);
            return new ShukaDateSelection(shukaDate, shukaTime);
        }

        /**
         * Immutable date and time pair. equals compares both strings, and hashCode is the date's
         * hash times 31 plus the time's hash.
         */
        public static final class ShukaDateSelection {
            private final String shukaDate;
            private final String shukaTime;

            public ShukaDateSelection(String shukaDate, String shukaTime) {
                Intrinsics.checkNotNullParameter(shukaDate, "shukaDate");
                Intrinsics.checkNotNullParameter(shukaTime, "shukaTime");
                this.shukaDate = shukaDate;
                this.shukaTime = shukaTime;
            }

            /** Destructuring forms for Kotlin callers: (date, time). */
            public final String component1() {
                return shukaDate;
            }

            public final String component2() {
                return shukaTime;
            }

            public final String getShukaDate() {
                return this.shukaDate;
            }

            public final String getShukaTime() {
                return this.shukaTime;
            }

            @Override
            public String toString() {
                return "ActivityResultItemUpdated(shukaDate=" + this.shukaDate + ", shukaTime=" + this.shukaTime + ")";
            }

            @Override
            public int hashCode() {
                return this.shukaDate.hashCode() * 31 + this.shukaTime.hashCode();
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ShukaDateSelection)) {
                    return false;
                } else {
                    var that = (ShukaDateSelection)other;
                    if (!Intrinsics.areEqual(this.shukaDate, that.shukaDate)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.shukaTime, that.shukaTime);
                    }
                }
            }
        }
    }
}
