package coroutine;

import Q2.o_2;
import Q2.v_2;
import b3.p_2;
import c3.i_2;

public final class StartCoroutineKt {

  public static final <R, T> void startCoroutine(p_2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
    i_2.f(block, "<this>");
    i_2.f(completion, "completion");

    Continuation continuation = U2.b_2.b(U2.b_2.a(block, receiver, completion));
    o_2.a_2 companion = o_2.d;
    // The continuation built from block, receiver and completion is resumed here with
    // o_2.a(v_2.a).
    continuation.resumeWith(o_2.a(v_2.a));
    }


    }
