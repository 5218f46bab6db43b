package com.lannelix.moeet.baselib.mvpbase.baseImpl;

import com.lannelix.moeet.Bean.Extra_data;

/**
 * The envelope of every server reply: code "200" is success, "401" asks for a new login and
 * "402" means the service is stopped; message is the server's text and data the payload.
 * extra_data carries the mute state on replies that have one.
 */
public class BaseBean<T> {
    private String code;
    private String message;
    private T data;
    /**
     * Gson leaves this null when a reply has no extra_data, so callers check it before reading the
     * mute state.
     */
    private Extra_data extra_data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Extra_data getExtra_data() {
        return extra_data;
    }
}
