package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * The place tag of a post.
 */
public class CatchesGpsInfoEntity implements Serializable {
}
