package app.ebook.binding;

/** A mapper of server data that stamps what it builds with the signed-in user. */
public interface DataMapper {
    /** The signed-in user, or null when nobody is signed in. */
    Object getCurrentUser();
}
