// Stand-in for the QQ wallet open-pay SDK's payment response (PayResponse, under its shipped short
// names).
package com.tencent.c.a.b.b;

public class b_2 extends com.tencent.c.a.b.a.b_2 {
    /** Set when the wallet paid through WeChat instead of QQ. */
    public boolean payByWeChat;

    /** isSuccess */
    public boolean a() {
        return retCode == 0;
    }

    /** isPayByWeChat */
    public boolean c() {
        return payByWeChat;
    }
}
