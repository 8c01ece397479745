/*
 * Deprecated empty class with no members or behavior.
 */
package com.lanrelor.reunion.core.helper;

@Deprecated
public class ShareHelper {
}
