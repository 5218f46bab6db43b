package com.lannelix.moeet.Bean;

/**
 * A shop item's details; the same data as DressUpBean.
 */
public class DressDetailBean extends DressUpBean {
}
