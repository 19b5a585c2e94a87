package app.ebook.binding;

/**
 * The store of the reading notes (Note records), ServiceRegistry.paymentClient. Its queries are
 * written out where they are used (app.notes.NoteListViewModel), so it has no members of its own.
 */
public final class PaymentClient {
}
