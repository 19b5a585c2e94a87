/*
 * Order choices a PurchaseFilter can hold; ALL is its default.
 */
package app.filter;

public enum OrderType {
  ALL, BUY, RENT,
}
