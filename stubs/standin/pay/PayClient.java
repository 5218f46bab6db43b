// Stand-in for the payment clients the app's PayUtils hands an order to (WeChat Pay, Alipay, QQ
// wallet). No payment can be made here, so an order ends unpaid: cancelled, or failed when there
// is no order. Only a test's own call to setNextAnswer can make the next payment come back paid.
package standin.pay;

import android.os.Handler;
import android.os.Looper;

public final class PayClient {
    public static final int PAID = 0;
    public static final int FAILED = -1;
    public static final int CANCELLED = -2;

    public interface Callback {
        void onResult(int code);
    }

    private static int nextAnswer = CANCELLED;
    private static Object lastOrder;

    private PayClient() {
    }

    /** For tests: the answer of the next payment only. */
    public static synchronized void setNextAnswer(int code) {
        nextAnswer = code;
    }

    /** For tests: the order of the last payment, to mark its server order paid. */
    public static synchronized Object lastOrder() {
        return lastOrder;
    }

    /** Answers on the main thread, as the clients' results come back to the app. */
    public static void pay(Object order, final Callback callback) {
        final int code;
        synchronized (PayClient.class) {
            lastOrder = order;
            code = order == null || order.toString().isEmpty() ? FAILED : nextAnswer;
            nextAnswer = CANCELLED;
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code));
    }
}
