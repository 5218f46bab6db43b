// Stands in for blankj utilcode's SpanUtils: the code only creates one (no member is called).
package com.blankj.utilcode.util;

/**
 * Empty here, unlike SpanUtils, which builds spannable text.
 */
public final class SpanUtils {
}
