// Replaces RxJava 2's Consumer under its obfuscated name io.reactivex.c.d: the real
// io.reactivex.functions.Consumer, so it is accepted wherever a Consumer is.
package io.reactivex.c;

import io.reactivex.functions.Consumer;

public interface d<T> extends Consumer<T> {
}
