/*
 * Content formats a PurchaseFilter can hold; ALL is its default.
 */
package app.filter;

public enum ContentsType {
  ALL,
  EPUB,
  PDF,
  COMIC,
  AUDIO,
}
