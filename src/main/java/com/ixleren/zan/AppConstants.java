/*
 * A final class with no members; it declares no constants or methods.
 */
package com.ixleren.zan;

public final class AppConstants {
}
