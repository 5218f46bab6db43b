package com.lannelix.moeet.Bean;

/**
 * The same page as DynamicsBean, read where the rows are DynamicsItemFauther.
 */
public class DynamicsListBean extends DynamicsBean {
}
