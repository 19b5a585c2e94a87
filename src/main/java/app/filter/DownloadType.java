/*
 * Download states a PurchaseFilter can hold; ALL is its default.
 */
package app.filter;

public enum DownloadType {
  ALL,
  DOWNLOAD,
  NOT_DOWNLOAD,
}
