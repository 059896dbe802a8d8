/*
 * Lets the user pick an easy trace mode and hands the choice to a caller's callback.
 * showEasyTraceDialog gives SettingService an EasyTraceListener, which SettingService invokes with
 * the chosen flag. A true flag goes straight to the callback. A false flag first shows a message
 * resource on the BaseView, and a ResumeCallbackAction then delivers the flag once the message's
 * action runs.
 */
package presenter;

import app.checkout.BaseView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import net.dalsafen.pricetarandroid.model.SettingService;

public final class EasyTraceModeDialogKt {

    /**
     * Creates a new SettingService on each call and returns at once; the callback fires later,
     * when the listener is invoked.
     */
    public static final void showEasyTraceDialog(@NotNull BaseView baseView, @NotNull Function1<? super Boolean, Unit> function1) {
        new SettingService().createEasyTraceModes(new EasyTraceListener(baseView, function1));
    }

    // Passes the mode straight on when enabled; otherwise shows a message first and passes it on afterwards.
    private static final class EasyTraceListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
        private final BaseView baseView;
        private final Function1<? super Boolean, Unit> callback;

        EasyTraceListener(BaseView baseView, Function1<? super Boolean, Unit> callback) {
            super(1);
            this.baseView = baseView;
            this.callback = callback;
        }

        @Override
        public Unit invoke(Boolean enabled) {
            // Kotlin callers reach this boxed overload; unboxing a null Boolean here would throw
            // NullPointerException.
            invoke(enabled.booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(boolean enabled) {
            if (!enabled) {
                // Only reached with enabled false, so the callback receives false, and only after
                // the message's action is run.
                BaseView.LoadingViewHelper.showMessageResource(baseView, 2131820934, false, new ResumeCallbackAction(callback, enabled), 2, null);
            } else {
                callback.invoke(enabled);
            }
        }
    }

    /**
     * Holds the callback and the flag so the flag can be delivered later, from the message's
     * action.
     */
    private static final class ResumeCallbackAction extends Lambda<Unit> implements Function0<Unit> {
        private final Function1<? super Boolean, Unit> callback;
        private final boolean enabled;

        ResumeCallbackAction(Function1<? super Boolean, Unit> callback, boolean enabled) {
            super(0);
            this.callback = callback;
            this.enabled = enabled;
        }

        @Override
        public Unit invoke() {
            callback.invoke(enabled);
            return Unit.INSTANCE;
        }
    }

}
