// Replaces RxJava 2's Function under its obfuscated name io.reactivex.c.e: the real
// io.reactivex.functions.Function, so it is accepted wherever a Function is.
package io.reactivex.c;

import io.reactivex.functions.Function;

public interface e<T, R> extends Function<T, R> {
}
