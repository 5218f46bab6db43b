// Stands in for RxJava 2's Disposable under its obfuscated name io.reactivex.a.b (the handle
// io.reactivex.g's doOnSubscribe step b(..) gives its consumer); it is a real Disposable.
package io.reactivex.a;

import io.reactivex.disposables.Disposable;

public interface b extends Disposable {
}
