package app.detail;

/**
 * Detail of one result, as held by ResultViewModel.detail; empty until a screen posts one.
 */
public final class ResultDetail {
}
