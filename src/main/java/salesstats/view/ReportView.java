/*
 * View contract for a report screen. It receives a ViewState, a genre chart built from a total and
 * (genre, count) pairs, and an item count. ViewState has two nested variants: WithData, which
 * holds a title, characteristics and graph parameters, and the Empty singleton.
 */
package salesstats.view;

import kotlin.Pair;
import app.checkout.BaseView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import net.dalsafen.pricetarandroid.model.enums.Genre;

public interface ReportView extends BaseView {
    public void showViewState(ViewState viewState) ; //현재 상태를 보여주는것이다.
    public void showGenreChart(Integer total, List<? extends Pair<? extends Genre, Integer>> genres);
    public void showItemCount(int productIndex);

    public abstract class ViewState {
        /**
         * Subclasses pass null here. The marker only selects this overload, which forwards to the
         * private no-argument constructor.
         */
        public ViewState(DefaultConstructorMarker marker) { this(); }

        private ViewState() { }

        public static final class WithData extends ReportView.ViewState {
            private final String userTitle;
            private final Map<String, String> userCharacteristics;
            private final Map<String, Integer> graphParams;

            /**
             * Every argument is null-checked before any field is set, so a null argument leaves no
             * partly built instance. The maps are kept by reference.
             */
            public WithData(String userTitle, Map<String, String> userCharacteristics, Map<String, Integer> graphParams) {
                super((DefaultConstructorMarker)null);
                Intrinsics.checkNotNullParameter(userTitle, "userTitle");
                Intrinsics.checkNotNullParameter(userCharacteristics, "userCharacteristics");
                Intrinsics.checkNotNullParameter(graphParams, "graphParams");
                this.userTitle = userTitle;
                this.userCharacteristics = userCharacteristics;
                this.graphParams = graphParams;
            }

            public final String getUserTitle() {  return this.userTitle;}
            public final Map<String, String> getUserCharacteristics() { return this.userCharacteristics;  }
            public final Map<String, Integer> getGraphParams() { return this.graphParams;  }

            /**
             * Value equality over title, characteristics and graph parameters, checked in that
             * order and stopping at the first difference.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ReportView.ViewState.WithData)) {
                    return false;
                } else {
                    ReportView.ViewState.WithData that = (ReportView.ViewState.WithData)other;
                    if (!Intrinsics.areEqual(this.userTitle, that.userTitle)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.userCharacteristics, that.userCharacteristics)) {
                        return false;
                    } else {
                        return Intrinsics.areEqual(this.graphParams, that.graphParams);
                    }
                }
            }

            public int hashCode() {
                // Consistent with equals. For field hashes a, b and c the result is 961a + 31b +
                // c, wrapping on int overflow.
                return (this.userTitle.hashCode() * 31 + this.userCharacteristics.hashCode()) * 31 + this.graphParams.hashCode();
            }

            public String toString() {
                return "WithData(userTitle=" + this.userTitle + ", userCharacteristics=" + this.userCharacteristics + ", graphParams=" + this.graphParams + ')';
            }
        }

        public static final class Empty extends ReportView.ViewState {
            /**
             * The constructor is private, so this is the one Empty instance. Empty does not
             * override equals, so it compares by identity.
             */
            public static final ReportView.ViewState.Empty EMPTY = new ReportView.ViewState.Empty();

            private Empty() { super((DefaultConstructorMarker)null); }
        }
    }
}
