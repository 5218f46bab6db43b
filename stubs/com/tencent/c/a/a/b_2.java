// Stand-in for the QQ wallet open-pay SDK's response listener (IOpenApiListener, under its
// shipped short names).
package com.tencent.c.a.a;

public interface b_2 {
    /** onOpenResponse */
    void a(com.tencent.c.a.b.a.b_2 response);
}
