// Replaces RxJava 2's Observable under its obfuscated name io.reactivex.g, the type every MoeetApi
// endpoint returns. It is a real Observable (the real-named steps subscribeOn, doOnSubscribe, map,
// observeOn and subscribe are Observable's own) and adds the obfuscated steps the callers chain:
// b(Scheduler) subscribeOn, b(Consumer) doOnSubscribe, a(Function) map, a(Scheduler) observeOn,
// a(Consumer) doOnNext and a(Consumer, Consumer) subscribe, each handing on to Observable.
// g.CallAdapterFactory lets Retrofit return it: add g.CallAdapterFactory.create() to the builder.
package io.reactivex;

import io.reactivex.a.b_2;
import io.reactivex.c.d;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class g<T> extends Observable<T> {

    private final ObservableSource<T> source;

    private g(ObservableSource<T> source) {
        this.source = source;
    }

    private static <R> g<R> adopt(ObservableSource<R> source) {
        return new g<R>(source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** subscribeOn */
    public final g<T> b(Scheduler scheduler) {
        return adopt(subscribeOn(scheduler));
    }

    /** doOnSubscribe with a real Consumer of Disposable */
    public final g<T> b(Consumer<? super Disposable> onSubscribe) {
        return adopt(doOnSubscribe(onSubscribe));
    }

    /** doOnSubscribe with a consumer of the obfuscated Disposable names a.b / a.b_2 */
    public final g<T> b(final d<? super b_2> onSubscribe) {
        return adopt(doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The consumer gets a wrapper around the Disposable rather than that object
                // itself. Disposing either one ends the same subscription.
                onSubscribe.accept(new Handle(disposable));
            }
        }));
    }

    /** map */
    public final <R> g<R> a(Function<? super T, ? extends R> mapper) {
        return adopt(map(mapper));
    }

    /** observeOn */
    public final g<T> a(Scheduler scheduler) {
        return adopt(observeOn(scheduler));
    }

    /** doOnNext */
    public final g<T> a(Consumer<? super T> onNext) {
        return adopt(doOnNext(onNext));
    }

    /** subscribe */
    public final Disposable a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError);
    }

    /** The subscription handed to consumers of a.b / a.b_2. */
    private static final class Handle implements b_2 {
        private final Disposable disposable;

        Handle(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }
    }

    /**
     * Retrofit call adapter for interface methods returning g<T>: RxJava2CallAdapterFactory makes
     * the Observable<T>, which is handed back as a g.
     */
    public static final class CallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory rx = RxJava2CallAdapterFactory.create();

        private CallAdapterFactory() {
        }

        public static CallAdapterFactory create() {
            return new CallAdapterFactory();
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != g.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("g return type must be parameterized as g<Foo>");
            }
            final Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            Type observableType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{item};
                }

                @Override
                public Type getRawType() {
                    return Observable.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Object> observable =
                    (CallAdapter<Object, Object>) rx.get(observableType, annotations, retrofit);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return observable.responseType();
                }

                @Override
                @SuppressWarnings("unchecked")
                public Object adapt(Call<Object> call) {
                    return adopt((ObservableSource<Object>) observable.adapt(call));
                }
            };
        }
    }
}
