// Replaces Glide's DataSource under its obfuscated name com.bumptech.glide.load.a_2: the same
// constants, handed to d.f listeners in place of the real DataSource of the same name.
package com.bumptech.glide.load;

public enum a_2 {
    LOCAL, REMOTE, DATA_DISK_CACHE, RESOURCE_DISK_CACHE, MEMORY_CACHE
}
