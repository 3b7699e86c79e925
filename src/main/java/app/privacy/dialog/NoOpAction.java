/*
 * Gives PrivacyDialog a shared, stateless Function0 that returns Unit and does nothing.
 */
package app.privacy.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default disagree action of PrivacyDialog; does nothing.
final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        // Arity 0 marks it as a no-argument Kotlin lambda.
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Object invoke() {
        noop();
        return Unit.INSTANCE;
    }
}
