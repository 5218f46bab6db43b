package com.lannelix.moeet.Bean;

import java.io.Serializable;

/**
 * A place.
 */
public class LocationEntity implements Serializable {
}
