/*
 * View choices a PurchaseFilter can hold; SERIES is its default.
 */
package app.filter;

public enum ViewType {
  SERIES, NORMAL
}
