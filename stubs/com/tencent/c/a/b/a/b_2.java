// Stand-in for the QQ wallet open-pay SDK's base response (BaseResponse, under its shipped short
// name): the wallet's return code (0 success).
package com.tencent.c.a.b.a;

public class b_2 {
    public int retCode = -1;
}
