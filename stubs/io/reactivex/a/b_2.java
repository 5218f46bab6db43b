// Stands in for RxJava 2's Disposable under its second obfuscated name io.reactivex.a.b_2 (same
// class as io.reactivex.a.b); extends it so one handle serves consumers of either name.
package io.reactivex.a;

public interface b_2 extends b {
}
