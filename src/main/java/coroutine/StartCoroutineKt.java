package coroutine;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class StartCoroutineKt {

  public static final <R, T> void startCoroutine(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
    Intrinsics.checkNotNullParameter(block, "<this>");
    Intrinsics.checkNotNullParameter(completion, "completion");

    Continuation continuation = kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(kotlin.coroutines.intrinsics.IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
    Result.Companion companion = Result.d;
    // The continuation built from block, receiver and completion is resumed here with
    // o_2.a(v_2.a).
    continuation.resumeWith(Result.a(Unit.INSTANCE));
    }


    }
