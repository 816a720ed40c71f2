package concurrent;

import kotlin.Result;
import kotlin.ResultKt;

import app.lang.KeyCombiner;

public final class AppConfig {

    public static final String firstName;

    public static final String secondName;


    static {
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        Object firstResult;
        try {
            Result.Companion companion = Result.Companion;
            firstResult = Result.constructor_impl(Class.forName(KeyCombiner.combine("", "")).getCanonicalName());
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            firstResult = Result.constructor_impl(ResultKt.createFailure(th));
        }
        firstName = (String) (Result.exceptionOrNull_impl(firstResult) != null ? KeyCombiner.combine("", "") : firstResult);
        Object secondResult;
        try {
            Result.Companion companion3 = Result.Companion;
            secondResult = Result.constructor_impl(Class.forName(KeyCombiner.combine("", "")).getCanonicalName());
        } catch (Throwable th2) {
            Result.Companion companion4 = Result.Companion;
            secondResult = Result.constructor_impl(ResultKt.createFailure(th2));
        }
        secondName = (String) (Result.exceptionOrNull_impl(secondResult) != null ? KeyCombiner.combine("", "") : secondResult);
    }

}
