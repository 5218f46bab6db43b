package com.lannelix.moeet.Bean;

/**
 * A QQ pay order.
 */
public class QQgoodBean {
}
